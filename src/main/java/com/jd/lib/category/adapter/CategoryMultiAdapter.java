/*
 * Builds and binds the rows of the category page's right-hand list on top of a multi-item quick
 * adapter. onCreateDefViewHolder maps each row type to a layout and a holder class, choosing for
 * several types between a default layout and a _900 variant by CategoryDisplayUtil.useNewLayout().
 * convert binds a row to its holder and then reports exposure events. Rows carry their own flags
 * for what was already reported, so scrolling a row back into view does not repeat its catalog,
 * recommendation or hot-category events. Exposure is skipped while the ExposureListener is null,
 * and the footer listener is read only when a title holder is created.
 */
package com.jd.lib.category.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.framework.json.JDJSONObject;
import com.jd.lib.category.JDCategoryFragment;
import com.jd.lib.category.R;
import com.jd.lib.category.core.CategoryMtaBase;
import com.jd.lib.category.core.model.RightListRow;
import com.jd.lib.category.core.model.RightRowBase;
import com.jd.lib.category.holder.BaseCategoryViewHolder;
import com.jd.lib.category.holder.BrandPictureViewHolder;
import com.jd.lib.category.holder.ChannelViewHolder;
import com.jd.lib.category.holder.FooterViewHolder;
import com.jd.lib.category.holder.HeaderBannerViewHolder;
import com.jd.lib.category.holder.HotSearchViewHolder;
import com.jd.lib.category.holder.MergeFooterListViewHolder;
import com.jd.lib.category.holder.MostHotListViewHolder;
import com.jd.lib.category.holder.NoPictureListViewHolder;
import com.jd.lib.category.holder.RecommendViewHolder;
import com.jd.lib.category.holder.RightPanelHolder;
import com.jd.lib.category.holder.TitleActionViewHolder;
import com.jd.lib.category.holder.TwoPictureDataViewHolder;
import com.jd.lib.category.listener.CategoryActionListener;
import com.jd.lib.category.rows.CategoryDisplayUtil;
import com.jd.lib.category.rows.CategoryRowBuilder;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.baseRecycleAdapter.BaseMultiItemQuickAdapter;

import java.util.List;

import org.json.JSONObject;

public final class CategoryMultiAdapter extends BaseMultiItemQuickAdapter<RightRowBase, BaseCategoryViewHolder> {
    /**
     * Same object as context, kept under its BaseActivity type for TitleActionViewHolder and
     * HeaderBannerViewHolder.
     */
    private BaseActivity activity;
    private Context context;
    private Fragment fragment;
    /**
     * Taken once from the activity at construction and handed to every holder's bind call in
     * convert.
     */
    private Resources resources;
    /**
     * Receives all exposure callbacks; while it is null, convert still binds rows but sends no
     * exposure events.
     */
    private ExposureListener exposureListener;
    /**
     * 设置曝光监听器
     * @param exposureListener  　曝光监听器
     */
    public void setExposureListener(ExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    /**
     * The list goes to the base adapter, where this class reads and appends to it as mData;
     * activity must be non-null because its resources are read here.
     */
    public CategoryMultiAdapter(List<RightRowBase> data, BaseActivity activity, Fragment fragment) {
        super(data);
        this.activity = activity;
        this.context = activity;
        this.fragment = fragment;
        this.resources = context.getResources();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseCategoryViewHolder helper;
        View view;
        // Types 8 and 9 have no case and fall to default, as does any other unknown value.
        switch (viewType) {
            case 0:
                if(CategoryDisplayUtil.useNewLayout()){
                    view = getItemView(R.layout.lib_category_right_title_recycle_item_900, parent);
                }else{
                    view = getItemView(R.layout.lib_category_right_title_recycle_item, parent);
                }
                // footerListener is read at creation time, so a holder created before
                // setFooterListener keeps the older value, which may be null.
                helper =  new TitleActionViewHolder(view, context, activity, footerListener);
                break;
            case 1:
                if(CategoryDisplayUtil.useNewLayout()){
                    view = getItemView(R.layout.lib_category_right_have_picture_recycle_item_900, parent);
                }else{
                    view = getItemView(R.layout.lib_category_right_have_picture_recycle_item, parent);
                }
                // Types 1 and 11 share ChannelViewHolder and differ only in the layout they
                // inflate.
                helper = new ChannelViewHolder(view, context);
                break;
            case 2:
                if(CategoryDisplayUtil.useNewLayout()){
                    view = getItemView(R.layout.lib_category_right_no_picture_recycle_item_900, parent);
                }else{
                    view = getItemView(R.layout.lib_category_right_no_picture_recycle_item, parent);
                }
                // Types 2, 3 and 4 are given the adapter's whole row list rather than a single
                // row.
                helper = new NoPictureListViewHolder(view, context, this.mData);
                break;
            case 3:
                if(CategoryDisplayUtil.useNewLayout()){
                    view = getItemView(R.layout.lib_category_right_have_picture_for_brand_recycle_item_900, parent);
                }else{
                    view = getItemView(R.layout.lib_category_right_have_picture_for_brand_recycle_item, parent);
                }
                helper = new BrandPictureViewHolder(view, context, this.mData);
                break;
            case 4:
                view = getItemView(R.layout.lib_category_right_two_picture_recycle_item, parent);
                helper = new TwoPictureDataViewHolder(view, context, this.mData);
                break;
            case 5:
                view = getItemView(R.layout.lib_category_right_most_hot_recycle_item, parent);
                helper = new MostHotListViewHolder(view, context);
                break;
            case 6:
                view = getItemView(R.layout.lib_category_right_merge_footer_recycle_item, parent);
                helper = new MergeFooterListViewHolder(view, context);
                break;
            case 7:
                view = getItemView(R.layout.lib_category_footer, parent);
                helper = new FooterViewHolder(view, mContext);
                break;
            case 10:
                view = getItemView(R.layout.lib_category_hot_search, parent);
                helper = new HotSearchViewHolder(view, context);
                break;
            case 11:
                if(CategoryDisplayUtil.useNewLayout()){
                    view = getItemView(R.layout.lib_category_right_channel_item_900, parent);
                }else{
                    view = getItemView(R.layout.lib_category_right_channel_item, parent);
                }
                helper = new ChannelViewHolder(view , context);
                break;
            case 12:
                view = getItemView(R.layout.lib_category_right_recommend, parent);
                helper = new RecommendViewHolder(view, context);
                break;
            case 13:
                view = getItemView(R.layout.lib_category_right_header_banner_item, parent);
                helper = new HeaderBannerViewHolder(view, context, fragment, activity);
                break;
            case 14:
                // The tab layout is inflated through a ContextThemeWrapper so its views resolve
                // attributes from NoActionBar_CategoryActivityTheme rather than from the
                // application context's theme.
                Context wrapper = new ContextThemeWrapper(context, R.style.NoActionBar_CategoryActivityTheme);
                if(CategoryDisplayUtil.useNewLayout()){
                    // Inflating with a null parent means the layout_ attributes on the XML root
                    // are not applied to it.
                    view = LayoutInflater.from(context.getApplicationContext()).cloneInContext(wrapper).inflate(R.layout.lib_category_right_tablayout_item_900, null);
                }else{
                    view = LayoutInflater.from(context.getApplicationContext()).cloneInContext(wrapper).inflate(R.layout.lib_category_right_tablayout_item, null);
                }
                helper = new RightPanelHolder(view, context, fragment);
                break;
            default:
                // An unknown type still gets a holder, but with an empty View that shows nothing.
                return new BaseCategoryViewHolder(new View(context), context);
        }
        return helper;
    }
    @Override
    protected void convert(RecyclerView.ViewHolder helper, Object item) {
        // Both casts assume the base adapter only passes holders created here and RightRowBase
        // items.
        BaseCategoryViewHolder holder = (BaseCategoryViewHolder) helper;
        RightRowBase rightRowBase = (RightRowBase) item;

        if (rightRowBase == null || holder == null) return;
        // Every holder is bound first, whatever its type; the exposure reporting below runs only
        // after that.
        holder.bind( context, rightRowBase, exposureListener, resources, 0);

        // The decision uses the holder's view type, not a field of the row; for types 1 to 4 each
        // catalog of a RightListRow is reported through onCatalogExposed.
        switch (holder.getItemViewType()) {
            case 1:
            case 2:
            case 3:
            case 4:
                if (!(rightRowBase instanceof RightListRow) || exposureListener == null) {
                    break;
                }
                try {
                    RightListRow rightListRow = (RightListRow) rightRowBase;
                    // The exposed flag is set before the loop, so a row object is reported at most
                    // once even if a later put throws; a row with 3 catalogs sends 3 events on its
                    // first bind and none on later binds.
                    if (rightListRow != null && !rightListRow.exposed && rightListRow.catalogs != null && rightListRow.catalogs.size() > 0) {
                        rightListRow.exposed = true;
                        int catalogsCount = rightListRow.catalogs.size();
                        for(int i = 0; i < catalogsCount; i++){
                            JSONObject exposureJson = new JSONObject();
                            // Empty IDs and names are sent as the number -100 so every event
                            // carries all five keys.
                            exposureJson.put("thirdCid", TextUtils.isEmpty(rightListRow.catalogs.get(i).level1Cid3FromPathForMai) ? -100 : rightListRow.catalogs.get(i).level1Cid3FromPathForMai); //类目三级ID
                            exposureJson.put("cname", TextUtils.isEmpty(rightListRow.catalogs.get(i).name) ? -100 : rightListRow.catalogs.get(i).name);//三分类的名称
                            exposureJson.put("cPos", rightListRow.catalogs.get(i).categoryInnerPosition);//类目三级分类下的内部位置
                            exposureJson.put("secondCid", TextUtils.isEmpty(rightListRow.catalogs.get(i).level1Cid2FromPathForMai) ? -100 : rightListRow.catalogs.get(i).level1Cid2FromPathForMai); //类目二级ID
                            exposureJson.put("firstCid", TextUtils.isEmpty(rightListRow.catalogs.get(i).level1Cid1FromPatForMai) ? -100 : rightListRow.catalogs.get(i).level1Cid1FromPatForMai);//类目一级ID
                            exposureListener.onCatalogExposed(exposureJson);
                        }
                    }
                } catch (Exception e) {
                    // A failure is only logged, so the special-row checks below still run.
                    e.printStackTrace();
                }
                break;
        }

        // For rows whose secondCid is "99994444", each catalog the listener has not cached yet is
        // reported as a class exposure. Null entries are skipped, and nothing is reported without a listener.
        if ((rightRowBase instanceof RightListRow) && TextUtils.equals(((RightListRow) rightRowBase).secondCid , "99994444")) {
            if (((RightListRow) rightRowBase).catalogs != null && ((RightListRow) rightRowBase).catalogs.size() > 0) {
                int catalogsCount = ((RightListRow) rightRowBase).catalogs.size();
                for (int i = 0; i < catalogsCount; ++i) {
                    if (((RightListRow) rightRowBase).catalogs.get(i) == null) {
                        continue;
                    }
                    if (exposureListener != null) {
                        if (!exposureListener.isCached((((RightListRow) rightRowBase).catalogs.get(i).level3Cid))) {
                            CategoryRowBuilder.selectHelper(context).trackClassExposure(context, JDCategoryFragment.class, ((RightListRow) rightRowBase).catalogs.get(i));
                        }
                    }
                }
            }
        }

        // Rows whose secondLevelId equals this fixed value send one recommendation event per
        // catalog, with the catalog's action passed through CategoryMtaBase.orDefault as actUrl;
        // specialRecommendExposed limits this to the first bind.
        if (TextUtils.equals(rightRowBase.secondLevelId, "99999999") && (rightRowBase instanceof RightListRow) && exposureListener != null) {
            try {
                RightListRow rightListRow = (RightListRow) rightRowBase;
                if (rightListRow != null && !rightListRow.specialRecommendExposed && rightListRow.catalogs != null && rightListRow.catalogs.size() > 0) {
                    rightListRow.specialRecommendExposed = true;
                    int catalogsCount = rightListRow.catalogs.size();
                    for (int i = 0; i < catalogsCount; i++) {
                        JDJSONObject exposureJson = new JDJSONObject();
                        exposureJson.put("actUrl", CategoryMtaBase.orDefault(rightListRow.catalogs.get(i).action));
                        exposureListener.onRecommendExposed(exposureJson);
                    }
                }
            } catch (Exception e) {

            }

        }

        // Same pattern for another fixed secondLevelId: each catalog's cId goes to
        // onHotCategoryExposed once, tracked by hotCategoryExposed, and any exception is dropped
        // without logging.
        if (TextUtils.equals(rightRowBase.secondLevelId, "44449999") && (rightRowBase instanceof RightListRow) && exposureListener != null) {
            try {
                RightListRow rightListRow = (RightListRow) rightRowBase;
                if (rightListRow != null && !rightListRow.hotCategoryExposed && rightListRow.catalogs != null && rightListRow.catalogs.size() > 0) {
                    rightListRow.hotCategoryExposed = true;
                    int catalogsCount = rightListRow.catalogs.size();
                    for(int i = 0; i < catalogsCount; i++){
                        JDJSONObject exposureJson = new JDJSONObject();
                        exposureJson.put("cid", CategoryMtaBase.orDefault(rightListRow.catalogs.get(i).cId));
                        exposureListener.onHotCategoryExposed(exposureJson);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind; a non-empty one only refreshes the tab layout
        // of a RightPanelHolder or calls refresh on a TitleActionViewHolder, and other holder
        // types are left as they are.
        BaseCategoryViewHolder categoryHolder = (BaseCategoryViewHolder) holder;
        if (payloads.isEmpty()) {
            onBindViewHolder(categoryHolder, position);
        } else {
            if (categoryHolder instanceof RightPanelHolder) {
                CategoryDisplayUtil.refreshTabLayout(((RightPanelHolder) categoryHolder).tabLayout);
            }
            if (categoryHolder instanceof TitleActionViewHolder) {
                ((TitleActionViewHolder) categoryHolder).refresh();
            }
        }

    }

    @Override
    protected RecyclerView.ViewHolder createBaseViewHolder(View view) {
        // Holders the base adapter builds outside onCreateDefViewHolder also use the adapter's
        // activity context.
        return new BaseCategoryViewHolder(view, context);
    }

    public Object getItem(int position) {
        // Returns null only when there is no list; the position is not range-checked, so an
        // out-of-range value fails inside List.get.
        if (this.mData == null) return null;
        return this.mData.get(position);
    }

    private CategoryActionListener footerListener;
    /**
     * 在列表底部新增一个footer
     */
    public void addFooter() {
        // The footer is an ordinary row with type 7, which onCreateDefViewHolder turns into a
        // FooterViewHolder; with a null list nothing is added.
        RightRowBase rightRowBase = new RightRowBase();
        rightRowBase.type = 7;
        if(mData != null){
            // No change notification is sent here, so the new row appears only once the adapter is
            // notified.
            mData.add(rightRowBase);
        }
    }
    /**
     * 设置监听器
     * @param footerListener  　监听器
     */
    public void setFooterListener(CategoryActionListener footerListener) {
        // Only title holders created after this call receive the new listener.
        this.footerListener = footerListener;
    }
}
