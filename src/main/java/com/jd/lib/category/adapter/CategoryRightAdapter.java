/*
 * Drives the category page's right-hand RecyclerView from a list of RightRowBase rows given
 * through setRows. getItemViewType returns each row's type field, onCreateViewHolder inflates a
 * layout and picks a holder class for it, and onBindViewHolder hands the row to that holder.
 * Picture rows are filled in directly here by writing catalog images and names into fixed slots of
 * the holder, while the other holders bind themselves, several of them also receiving the type of
 * a neighbouring row. After binding, rows of types 1 to 4 report each catalog's exposure once
 * through the ExposureListener, tracked by a flag on each catalog. Listeners and the layout mode
 * are set from outside and read at bind time.
 */
package com.jd.lib.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.category.R;
import com.jd.lib.category.core.footer.CategoryFooterItem;
import com.jd.lib.category.core.model.Catelogy;
import com.jd.lib.category.core.model.RightListRow;
import com.jd.lib.category.core.model.RightRowBase;
import com.jd.lib.category.core.view.ViewVisibilityHelper;
import com.jd.lib.category.holder.BrandViewHolder;
import com.jd.lib.category.holder.ErrorViewHolder;
import com.jd.lib.category.holder.FooterViewHolder;
import com.jd.lib.category.holder.HavePictureViewHolder;
import com.jd.lib.category.holder.LoadingViewHolder;
import com.jd.lib.category.holder.MergeFooterViewHolder;
import com.jd.lib.category.holder.MostHotViewHolder;
import com.jd.lib.category.holder.NoPictureViewHolder;
import com.jd.lib.category.holder.TitleViewHolder;
import com.jd.lib.category.holder.TwoPictureRowViewHolder;
import com.jd.lib.category.rows.CategoryDisplayUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;

import java.util.List;

import org.json.JSONObject;

public final class CategoryRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Application context, used to inflate every layout and for holders that take a context;
     * activity is kept for TitleViewHolder and for the string resource read during exposure.
     */
    private Context context;
    private BaseActivity activity;
    /**
     * Held by reference from setRows; a null or empty list makes the adapter report zero items and
     * bind nothing.
     */
    private List<RightRowBase> rows;
    /**
     * Optional custom footer views for type-7 rows; setRows empties it when it exists.
     */
    private List<CategoryFooterItem> footerItems = null;
    /**
     * Passed to MostHotViewHolder each time one is bound.
     */
    private int displayMode = 0;
    private ExposureListener exposureListener;
    /**
     * Read only when binding an ErrorViewHolder.
     */
    private View.OnClickListener clickListener;

    /**
     * Holds the type last passed to onCreateViewHolder.
     */
    private int viewType;
    /**
     * activity must be non-null, since its application context is taken here.
     */
    public CategoryRightAdapter(BaseActivity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    /**
     * 布局模式
     */
    private int layoutMode = 0;
    /**
     * 设置布局模式
     * @param layoutMode  布局模式
     */
    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    /**
     * 设置曝光监听器
     * @param exposureListener  　曝光监听器
     */
    public void setExposureListener(ExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    /**
     * 设置错误行的重试监听器
     * @param clickListener  重试监听器
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.viewType = viewType;
        RecyclerView.ViewHolder holder = null;
        switch (this.viewType) {
            case 0: {
                // For types 0 to 3 the _900 variant is used when
                // CategoryDisplayUtil.useNewLayout() is true; the other types have one layout
                // each. Every layout is inflated with attachToRoot false, because RecyclerView
                // adds the view itself.
                View view = CategoryDisplayUtil.useNewLayout() ? ImageUtil.inflate(context.getApplicationContext() , R.layout.lib_category_right_title_recycle_item_900, parent, false) : ImageUtil.inflate(context.getApplicationContext() , R.layout.lib_category_right_title_recycle_item, parent, false);
                holder = new TitleViewHolder(view);
                break;
            }
            case 1: {
                View view = CategoryDisplayUtil.useNewLayout() ? ImageUtil.inflate(context.getApplicationContext() , R.layout.lib_category_right_have_picture_recycle_item_900, parent, false) : ImageUtil.inflate(context.getApplicationContext() , R.layout.lib_category_right_have_picture_recycle_item, parent, false);
                holder = new HavePictureViewHolder(view);
                break;
            }
            case 2: {
                View view = CategoryDisplayUtil.useNewLayout() ? ImageUtil.inflate(context.getApplicationContext() , R.layout.lib_category_right_no_picture_recycle_item_900, parent, false) : ImageUtil.inflate(context.getApplicationContext() , R.layout.lib_category_right_no_picture_recycle_item, parent, false);
                holder = new NoPictureViewHolder(view);
                break;
            }
            case 3: {
                View view = CategoryDisplayUtil.useNewLayout() ? ImageUtil.inflate(context.getApplicationContext() , R.layout.lib_category_right_have_picture_for_brand_recycle_item_900, parent, false) : ImageUtil.inflate(context.getApplicationContext() , R.layout.lib_category_right_have_picture_for_brand_recycle_item, parent, false);
                holder = new BrandViewHolder(view);
                break;
            }
            case 4: {
                View view = ImageUtil.inflate(context.getApplicationContext() , R.layout.lib_category_right_two_picture_recycle_item, parent, false);
                holder = new TwoPictureRowViewHolder(view);
                break;

            }
            case 5: {
                View view = ImageUtil.inflate(context.getApplicationContext() , R.layout.lib_category_right_most_hot_recycle_item, parent, false);
                holder = new MostHotViewHolder(view);
                break;
            }
            case 6: {
                View view = ImageUtil.inflate(context.getApplicationContext() , R.layout.lib_category_right_merge_footer_recycle_item, parent, false);
                holder = new MergeFooterViewHolder(view);
                break;
            }
            case 7: {
                // With a null or empty footer list, the plain footer layout is shown.
                if (footerItems != null && footerItems.size() > 0) {
                    int footerIndex = footerItems.size() - getItemCount();
                    if (footerItems.get(footerIndex) != null) {
                        View view = footerItems.get(footerIndex).getView();
                        holder = new FooterViewHolder(view, context);
                    }
                }
                // Also covers a footer list whose entry at the computed index is null: the plain
                // footer layout is used then.
                if (holder == null) {
                    holder = new FooterViewHolder(ImageUtil.inflate(context.getApplicationContext() , R.layout.lib_category_footer, parent, false), context);
                }
                break;
            }
            case 8: {
                // Types 8 and 9 carry no row data: the loading holder is never bound and the error
                // holder receives only clickListener.
                View view = ImageUtil.inflate(context.getApplicationContext() , R.layout.lib_category_right_loading_page_recycle_item, parent, false);
                holder = new LoadingViewHolder(view);
                break;
            }
            case 9:
                View view = ImageUtil.inflate(context.getApplicationContext() , R.layout.lib_category_error, parent, false);
                holder = new ErrorViewHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no rows nothing is bound, including loading and error holders.
        if (!hasRows()) {
            return;
        }
        if (holder instanceof ErrorViewHolder) {
            ((ErrorViewHolder) holder).bind(clickListener);
        } else if (holder instanceof MergeFooterViewHolder) {
            ((MergeFooterViewHolder) holder).bind( rows.get(position));
        } else if (holder instanceof MostHotViewHolder) {
            ((MostHotViewHolder) holder).bind( context, rows.get(position), exposureListener ,displayMode);
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind( activity, rows.get(position), exposureListener);
        } else if (holder instanceof TwoPictureRowViewHolder) {
            TwoPictureRowViewHolder twoPictureHolder = (TwoPictureRowViewHolder) holder;
            // The last row is bound as if a type-7 footer row follows it; with 5 rows, position 4
            // gets 7 while position 2 gets the type of the row at position 3.
            int nextItemType = 7;
            if (position != rows.size() -1) {
                nextItemType =  getItemViewType(position + 1);
            }
            twoPictureHolder.bind( rows.get(position), nextItemType , this.layoutMode,exposureListener);
        } else if (holder instanceof HavePictureViewHolder) {
            HavePictureViewHolder pictureHolder = (HavePictureViewHolder) holder;
            RightRowBase rowBase = rows.get(position);
            if (rowBase instanceof RightListRow) {
                // Slots 1 and 2 are hidden first so a recycled holder does not keep content from
                // an earlier row; each catalog then fills the slot with its own index and shows
                // it, so a row with 1 catalog shows only slot 0.
                ViewVisibilityHelper.hide(pictureHolder.itemLayouts[1]);
                ViewVisibilityHelper.hide(pictureHolder.itemLayouts[2]);
                RightListRow listRow = (RightListRow) rowBase;
                // A null catalog list counts as zero, so only the hide calls and the shadow update
                // run.
                int catalogCount = listRow.catalogs == null ? 0 : listRow.catalogs.size();
                for (int i = 0; i < catalogCount; i++) {
                    Catelogy catelogy = listRow.getCatalogByIndex(i);
                    LinearLayout itemLayout = pictureHolder.itemLayouts[i];
                    if (catelogy != null && itemLayout != null) {
                        String textColor;
                        int textSize;
                        if (CategoryDisplayUtil.useNewLayout()) {
                            // In the new layout the image sits inside a FrameLayout whose second
                            // child is a mask overlay; in the old layout the ImageView is the
                            // first child itself. Both expect the name TextView as the second
                            // child.
                            if (itemLayout.getChildAt(0) instanceof FrameLayout
                                    && itemLayout.getChildAt(1) instanceof TextView) {
                                FrameLayout imageFrame = (FrameLayout) itemLayout.getChildAt(0);
                                if (imageFrame.getChildAt(0) instanceof ImageView) {
                                    CategoryDisplayUtil.displayImage((ImageView) imageFrame.getChildAt(0), catelogy.imgUrl,
                                            new JDDisplayImageOptions().setPlaceholder(17).setNoImageTextSize(8));
                                }
                                // 图片蒙层
                                if (imageFrame.getChildAt(1) instanceof View) {
                                    // The instanceof View test above only rules out a null child,
                                    // which getChildAt returns for a missing index; two mask
                                    // drawables are handed to CategoryDisplayUtil.setBackground.
                                    CategoryDisplayUtil.setBackground(imageFrame.getChildAt(1),
                                            R.drawable.lib_category_have_picture_mask,
                                            R.drawable.lib_category_have_picture_mask_dark);
                                }
                            }
                            // Name text is size 12 in the new layout and 10 in the old, each with
                            // its own primary colour.
                            textColor = "#1A1A1A";
                            textSize = 12;
                        } else {
                            if (itemLayout.getChildAt(0) instanceof ImageView
                                    && itemLayout.getChildAt(1) instanceof TextView) {
                                CategoryDisplayUtil.displayImage((ImageView) itemLayout.getChildAt(0), catelogy.imgUrl,
                                        new JDDisplayImageOptions().setPlaceholder(17).setNoImageTextSize(8));
                            }
                            textSize = 10;
                            textColor = "#2E2D2D";
                        }
                        TextView nameView = (TextView) itemLayout.getChildAt(1);
                        if (nameView != null) {
                            nameView.setText(catelogy.getName());
                            CategoryDisplayUtil.setTextSize(nameView, textSize);
                        }
                        CategoryDisplayUtil.setTextColor(nameView, textColor, "#ECECEC");
                        if (exposureListener != null) {
                            exposureListener.bindCatalogView(itemLayout, catelogy);
                        }
                        ViewVisibilityHelper.show(itemLayout);
                    }
                }
                // Only shadowType 2 shows the shadow view; every other value dismisses it.
                if (rowBase.shadowType == 2) {
                    ViewVisibilityHelper.show(pictureHolder.shadowView);
                } else {
                    ViewVisibilityHelper.dismiss(pictureHolder.shadowView);
                }
            }
        } else if (holder instanceof BrandViewHolder) {
            // Same next-row rule as the two-picture row: the last row is given type 7.
            int nextItemType = 7;
            if (position != rows.size() -1) {
                nextItemType = getItemViewType(position + 1);
            }
            BrandViewHolder brandHolder = (BrandViewHolder) holder;
            brandHolder.bind( nextItemType, rows.get(position), exposureListener);
        } else if (holder instanceof NoPictureViewHolder) {
            int nextItemType = 7;
            if (position != rows.size() -1) {
                nextItemType = getItemViewType(position + 1);
            }
            NoPictureViewHolder noPictureViewHolder = (NoPictureViewHolder) holder;
            // The previous row's type is looked up as well; at position 0 the index -1 is out of
            // range, so getItemViewType returns 1.
            noPictureViewHolder.bind( getItemViewType(position - 1), nextItemType, rows.get(position), exposureListener);
        }
        // Reports exposure for row types 1 to 4, decided by the bound row's type, and only for
        // RightListRow rows when a listener is set.
        switch (getItemViewType(position)) {
            case 1:
            case 2:
            case 3:
            case 4:
                if (!(rows.get(position) instanceof RightListRow) || exposureListener == null) {
                    // Returning here has the same effect as a break, because nothing follows the
                    // switch.
                    return;
                }
                try {
                    RightListRow rightListRow = (RightListRow) rows.get(position);
                    if (rightListRow != null && rightListRow.catalogs != null && rightListRow.catalogs.size() > 0) {
                        int catalogsCount = rightListRow.catalogs.size();
                        // 遇到“展开/收起全部”项时停止曝光
                        for (int i = 0; i < catalogsCount && !TextUtils.equals(rightListRow.catalogs.get(i).action, "chSpreadAllData") && !TextUtils.equals(rightListRow.catalogs.get(i).action, "enSpreadAllData") && !(i == catalogsCount - 1 && TextUtils.equals(rightListRow.catalogs.get(i).name, activity.getResources().getString(R.string.lib_category_third_level_category_pack_up_all_data))); i++) {
                            // The flag is kept on each catalog, not on the row, so a rebind after
                            // scrolling reports only catalogs that were not reported before.
                            if (!rightListRow.catalogs.get(i).exposed) {
                                rightListRow.catalogs.get(i).exposed = true;
                                JSONObject exposureJson = new JSONObject();
                                // Empty IDs and names are sent as -100 so each event carries all
                                // five keys.
                                exposureJson.put("thirdCid", TextUtils.isEmpty(rightListRow.catalogs.get(i).level1Cid3FromPathForMai) ? -100 : rightListRow.catalogs.get(i).level1Cid3FromPathForMai); //类目三级ID
                                exposureJson.put("cname", TextUtils.isEmpty(rightListRow.catalogs.get(i).name) ? -100 : rightListRow.catalogs.get(i).name);//三分类的名称
                                exposureJson.put("cPos", rightListRow.catalogs.get(i).categoryInnerPosition);//类目三级分类下的内部位置
                                exposureJson.put("secondCid", TextUtils.isEmpty(rightListRow.catalogs.get(i).level1Cid2FromPathForMai) ? -100 : rightListRow.catalogs.get(i).level1Cid2FromPathForMai); //类目二级ID
                                exposureJson.put("firstCid", TextUtils.isEmpty(rightListRow.catalogs.get(i).level1Cid1FromPatForMai) ? -100 : rightListRow.catalogs.get(i).level1Cid1FromPatForMai);//类目一级ID
                                exposureListener.onCatalogExposed(exposureJson);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Errors are only logged; catalogs flagged before the failure stay flagged and
                    // are not reported again.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null rows are reported as type 1, which is what the
        // previous-row lookup at position 0 receives.
        if (rows != null && position >= 0 && position < rows.size()) {
            if (rows.get(position) != null) {
                return rows.get(position).type;
            }
        }
        return 1;
    }
    @Override
    public int getItemCount() {
        if (hasRows())
            return rows.size();
        else
            return 0;
    }

    private boolean hasRows(){
        return (rows != null && rows.size() > 0);
    }
    /**
     * 设置数据行数据
     * @param rows   行数据
     */
    public void setRows(List<RightRowBase> rows) {
        // The list is kept by reference and no change notification is sent, so the shown rows
        // change only once the adapter is notified; footerItems is emptied so footer views are not
        // carried over to the new rows.
        this.rows = rows;
        if (footerItems != null) {
            footerItems.clear();
        }
    }
}
