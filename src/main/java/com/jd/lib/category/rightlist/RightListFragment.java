/*
 * Drives the right-hand list of a category page: it fetches banner, month-card and tip data for a
 * category, assembles header, tab and section rows into `rows`, and answers taps on catalog cells
 * either by expanding or collapsing rows in place or by opening another page. `onCreate` reads the
 * page arguments, then `onCreateViews` runs `initRightList`, which binds the views, builds the
 * floating TabLayout and attaches the single adapter that wraps `rows`. A subclass then fills the
 * list with `requestSections`, `buildSections`, `addHeaderRows` and `showRows`, in that order.
 * `loadPromotions` stores the requested cid in `loadedCid` before sending, so a reply for an older
 * cid is dropped. A floating TabLayout mirrors the tab row inside the list and follows the scroll
 * position, and the exposure arrays collected while the page is shown are sent in `onPause`.
 */
package com.jd.lib.category.rightlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.category.JDCategoryFragment;
import com.jd.lib.category.R;
import com.jd.lib.category.adapter.CategoryMultiAdapter;
import com.jd.lib.category.callback.CategoryTabCallback;
import com.jd.lib.category.core.model.BannerEntity;
import com.jd.lib.category.core.model.CategoryConstants;
import com.jd.lib.category.core.model.Catelogy;
import com.jd.lib.category.core.model.DotIndex;
import com.jd.lib.category.core.model.MonthCardItem;
import com.jd.lib.category.core.model.RealCategoryMtaParam;
import com.jd.lib.category.core.model.RightHeaderRow;
import com.jd.lib.category.core.model.RightListRow;
import com.jd.lib.category.core.model.RightRowBase;
import com.jd.lib.category.core.model.RightSecondCategoryBean;
import com.jd.lib.category.core.model.RightTabRow;
import com.jd.lib.category.core.model.RxResponseData;
import com.jd.lib.category.core.model.TipList;
import com.jd.lib.category.core.model.VirtualCategoryMtaParam;
import com.jd.lib.category.core.utils.CategoryUtils;
import com.jd.lib.category.entity.CategoryLevelInfo;
import com.jd.lib.category.holder.RightPanelHolder;
import com.jd.lib.category.rows.CategoryDisplayUtil;
import com.jd.lib.category.rows.CategoryRowBuilder;
import com.jd.lib.category.view.RecommendTopView;
import com.jd.lib.category.view.ScreenAwareView;
import com.jd.lib.category.view.SmartPullableLayout;
import com.jd.lib.category.viewmodel.ErrorViewControlViewModel;
import com.jd.lib.category.viewmodel.LoadingControlViewModel;
import com.weltetia.common.deeplinkhelper.DeepLinkChargeHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkRankHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.JDEbookUtil;
import com.weltetia.common.utils.JDGameUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.sdk.aac.model.BaseViewModel;
import com.weltetia.sdk.aac.navigator.BaseNavigator;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Generic base for the right-list pages; the type parameters only pass through to
 * BaseMvvmFragment. `updateBackground` tells the SingleCornerRightListFragment subclass apart from
 * the others and gives it the one-corner background.
 */
public abstract class RightListFragment<VM extends BaseViewModel, N extends BaseNavigator>
        extends BaseMvvmFragment<VM, N> {

    /**
     * tab容器
     */
    protected LinearLayout tabContainer;
    /**
     * tab布局
     */
    protected TabLayout tabLayout;

    /**
     * 一级分类ID
     */
    protected String levelFirst;
    protected String cachedKey;
    /**
     * 下拉布局
     */
    protected SmartPullableLayout pullLayout;
    /**
     * 顶部banner区域
     */
    protected View topBannerView;
    /**
     * banner（广告）View
     */
    protected ImageView topBannerImage;
    /**
     * 搜索栏区域
     */
    protected View topHeaderView;
    /**
     * banner上的分割条
     */
    protected View headerDivider;
    /**
     * 搜索栏背景
     */
    protected ImageView headerImage;
    /**
     * 头部 banner 视图
     */
    protected RecommendTopView recommendTopView;
    /**
     * 屏幕变化时需要刷新的视图
     */
    protected ScreenAwareView screenAwareView;
    /**
     * 当前页签位置
     */
    protected int currentItem = 0;
    /**
     * 分类排序事件ID
     */
    protected String catalogSortEventId = null;
    /**
     * 底部RecyclerView
     */
    protected RecyclerView recyclerView;
    /**
     * View
     */
    protected View contentView;
    /**
     * 列表内二级 tab 行
     */
    public RightPanelHolder panelHolder;

    /**
     * 布局集合
     */
    protected List<RightRowBase> rows = new ArrayList();
    /**
     * 布局适配器
     */
    protected CategoryMultiAdapter rowAdapter;
    /**
     * 二级分类ID 与展开行的映射
     */
    protected HashMap<String, ArrayList<RightRowBase>> rowsByCid = null;
    /**
     * 当前加载的分类ID
     */
    protected String loadedCid = "-1";
    // classifyid
    protected String catalogId;
    // 二级id
    protected String currentCid;
    /**
     * 二级tab布局资源
     */
    private int tabLayoutResId = -1;
    // 列表头部行数
    public static int headerRowCount;
    /**
     * Banners of the most recent accepted promotion reply; `addHeaderRows` adds a header row only
     * when this list is non-empty.
     */
    protected List<BannerEntity> bannerList;
    // 广告数据来源
    private String bannerSource = "";
    /**
     * Filled from "cmsMonthCardList" and handed to the header row together with the banners.
     */
    protected List<MonthCardItem> monthCardItems = new ArrayList();
    /**
     * Replaced with a new DotIndex each time `bannerList` is replaced, so a header row built
     * afterwards never starts from the dot state of an older banner set.
     */
    protected DotIndex dotIndex;
    // mta 埋点
    protected JSONArray mtaCatalogExposureArray;
    /**
     * Created lazily by its getter and set back to null by `flushMtaHotExposure`, so each flush
     * starts a new batch.
     */
    protected JDJSONArray mtaHotExposureArray;
    // 埋点数组
    protected JDJSONArray mtaExposureArray;
    /**
     * Raw values in hours, exactly as the server sends them; they are read only from the reply to
     * the "-1" request and turned into milliseconds in `parsePromotionResponse`.
     */
    public String cacheTimeFrequency;
    public String cacheTime1;
    public String cacheTime2;
    /**
     * 后台时间与本地时间
     */
    private long modifiedTime = 0;
    /**
     * -1 means no value has been read from preferences yet; it is the same default used when the
     * preference key is absent.
     */
    private long lastModified = -1;
    /**
     * Server timestamp for the common category data; a value of 0 never raises the clear-cache
     * flag.
     */
    private long commonCategoryTimestamp = 0;
    private long lastCommonCategoryTimestamp = -1;
    /**
     * 加载标记
     */
    protected HashMap<String, Boolean> loadingFlags;
    // 广告样式类型
    protected String bannerStyleType = "";
    /**
     * Package-private so that the static `handlePromotionResponse` can reach it through a fragment
     * reference; it receives null when a request fails and a list, possibly empty, when one
     * succeeds.
     */
    TipListCallback tipListCallback;
    // 页面的 loading 与错误状态
    protected LoadingControlViewModel loadingControlViewModel;
    protected ErrorViewControlViewModel errorViewControlViewModel;
    // 分类tab回调
    protected CategoryTabCallback categoryTabCallback;
    // 二级分类列表
    private List<RightSecondCategoryBean> secondCategoryList;
    // 已曝光的最大tab位置
    int maxExposedTabIndex;
    // 商品滚动与Tab切换 联动 flag
    public boolean skipNextTabSelect = false;
    /**
     * Set to true just before `syncTabWithScroll` selects a floating tab from code; this class
     * never sets it back to false.
     */
    public boolean tabSyncPending = false;
    // 缓存坐标
    public int[] panelLocation = new int[2];
    /**
     * Reused buffers for `getLocationOnScreen`, refilled on every scroll event so no array is
     * allocated per frame.
     */
    public int[] listLocation = new int[2];
    /**
     * Screen position of the in-list tab panel from the last scroll event; `syncTabWithScroll`
     * compares `panelY` with `listY`.
     */
    public int panelX = 0, panelY = 0;
    /**
     * Screen position of the list from the last scroll event; it keeps its previous value while
     * `listView` is null.
     */
    public int listX = 0, listY = 0;
    /**
     * Attached only to the floating `tabLayout`, and detached and reattached around every rebuild
     * in `bindTabRow`.
     */
    public TabLayout.OnTabSelectedListener nestedTabListener = new NestedTabSelectedListener(this);
    /**
     * Attached only to the tab layout of the in-list `panelHolder`, and likewise detached during
     * `bindTabRow`.
     */
    public TabLayout.OnTabSelectedListener pageTabListener = new PageTabSelectedListener(this);

    /**
     * Created on demand, because `flushMtaCatalogExposure` sets the field to null after sending.
     */
    public final JSONArray getMtaCatalogExposureArray() {
        if (mtaCatalogExposureArray == null) {
            mtaCatalogExposureArray = new JSONArray();
        }
        return mtaCatalogExposureArray;
    }

    public final JDJSONArray getMtaHotExposureArray() {
        if (mtaHotExposureArray == null) {
            mtaHotExposureArray = new JDJSONArray();
        }
        return mtaHotExposureArray;
    }

    /**
     * Sends the current hot exposures but keeps them in the array; only `flushMtaHotExposure` also
     * drops them, so a later flush sends these entries again.
     */
    public final void reportMtaHotExposure() {
        if (getMtaHotExposureArray().size() > 0) {
            getMtaUtils().trackHotExposure(thisActivity, getMtaHotExposureArray());
        }
    }

    public final void flushMtaHotExposure() {
        if (getMtaHotExposureArray().size() > 0) {
            // The getter call in the condition has already created the array, so reading the field
            // directly here cannot give null.
            getMtaUtils().trackHotExposure(thisActivity, mtaHotExposureArray);
        }
        if (mtaHotExposureArray != null) {
            // The array is cleared before the reference is dropped, so a caller still holding the
            // array returned by an earlier getter call sees it empty.
            mtaHotExposureArray.clear();
            mtaHotExposureArray = null;
        }
    }

    public final JDJSONArray getMtaExposureArray() {
        if (mtaExposureArray == null) {
            mtaExposureArray = new JDJSONArray();
        }
        return mtaExposureArray;
    }

    /**
     * Sends special exposures without clearing them; `flushMtaExposure` is the variant that also
     * drops them.
     */
    public final void reportMtaExposure() {
        if (getMtaExposureArray().size() > 0) {
            getMtaUtils().trackSpecialExposure(thisActivity, mtaExposureArray);
        }
    }

    /**
     * Sends the batch and then discards it, so exposures collected after this call go into a new
     * array.
     */
    public final void flushMtaExposure() {
        if (getMtaExposureArray().size() > 0) {
            getMtaUtils().trackSpecialExposure(thisActivity, mtaExposureArray);
        }
        if (mtaExposureArray != null) {
            mtaExposureArray.clear();
            mtaExposureArray = null;
        }
    }

    /**
     * Sends even when the array is empty, which is why `onPause` checks the length before calling
     * this method.
     */
    public final void flushMtaCatalogExposure() {
        getMtaUtils().trackThirdCategoryExposure(thisActivity, getMtaCatalogExposureArray().toString());
        // Only the reference is dropped; the next getter call creates a new, empty array.
        mtaCatalogExposureArray = null;
    }

    /**
     * Sends only when there is at least one entry and keeps the entries afterwards.
     */
    public final void reportMtaCatalogExposure() {
        if (getMtaCatalogExposureArray().length() > 0) {
            getMtaUtils().trackThirdCategoryExposure(thisActivity, getMtaCatalogExposureArray().toString());
        }
    }

    public final void setLoadingControlViewModel(LoadingControlViewModel loadingControlViewModel) {
        this.loadingControlViewModel = loadingControlViewModel;
    }

    public final void setErrorViewControlViewModel(ErrorViewControlViewModel errorViewControlViewModel) {
        this.errorViewControlViewModel = errorViewControlViewModel;
    }

    public final void setCurrentCid(String cid) {
        currentCid = cid;
    }

    public void setCatalogId(String id) {
        catalogId = id;
    }

    /**
     * 清除加载标记
     */
    protected final void clearLoadingFlags() {
        // After this call every id can load again, because `markLoaded` returns false for it once
        // more.
        getLoadingFlags().clear();
    }

    /**
     * Created on first use with an initial capacity of 16.
     */
    private HashMap<String, Boolean> getLoadingFlags() {
        if (loadingFlags == null) {
            loadingFlags = new HashMap<>(16);
        }
        return loadingFlags;
    }

    /**
     * 标记为已加载，已经标记过时返回true
     */
    protected final boolean markLoaded(String id) {
        // Returns true only when the id is already marked true; a missing entry, or a stored
        // false, counts as not loaded. For example, `markLoaded("12")` gives false and stores
        // true, a second call gives true, and after `clearLoadingFlags` it gives false again.
        if (getLoadingFlags().get(id) != null && getLoadingFlags().get(id)) {
            return true;
        }
        getLoadingFlags().put(id, true);
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, `levelFirst` and `catalogSortEventId` stay null and `currentItem`
        // keeps 0; `Bundle.getInt` also gives 0 when "current_item" is absent, and
        // `handleCatalogClick` treats an index of 0 specially.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // 右侧二级是来自哪个一级栏目
            levelFirst = bundle.getString("level_first");
            catalogSortEventId = bundle.getString("catalog_sort_event_id");
            currentItem = bundle.getInt("current_item");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Reports nav exposure for the second-category tabs 0 through the furthest index ever
        // seen. If the last visible tab is 4 and the list holds 6 categories, tabs 0 to 4 (5
        // items) are reported. `maxExposedTabIndex` starts at 0, so tab 0 is always included, and
        // nothing is sent when the index would run past the list.
        if (panelHolder != null && secondCategoryList != null && panelHolder.tabLayout != null) {
            int lastVisibleTab = findLastVisibleTab(panelHolder.tabLayout);
            // Keeps the largest index across pauses, so scrolling the tabs back to the left never
            // shrinks the reported range.
            maxExposedTabIndex = Math.max(maxExposedTabIndex, lastVisibleTab);
            int size = maxExposedTabIndex + 1;
            if (size <= secondCategoryList.size()) {
                List<RightSecondCategoryBean> list = secondCategoryList.subList(0, maxExposedTabIndex + 1);
                getMtaUtils().trackRecoFloorNavExposure(thisActivity, list, loadedCid);
            }
        }
        // All three exposure batches are sent and dropped on every pause, so nothing collected
        // while the page was visible is carried over to the next resume.
        flushMtaHotExposure();
        flushMtaExposure();
        // Checked here because `flushMtaCatalogExposure` sends unconditionally.
        if (getMtaCatalogExposureArray().length() > 0) {
            flushMtaCatalogExposure();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Walks every tab and keeps the highest index whose local visible rectangle starts at its own
     * left edge (left == 0). It returns -1 when the layout is null or no tab qualifies; tabs or
     * tab views that are null are skipped.
     */
    public static int findLastVisibleTab(TabLayout tabLayout) {
        int lastVisibleTabIndex = -1;
        if (tabLayout != null) {
            // A single Rect is reused for all tabs; each call to `getLocalVisibleRect` overwrites
            // it.
            Rect drawRect = new Rect();
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if (tabLayout.getTabAt(i) != null && tabLayout.getTabAt(i).view != null) {
                    tabLayout.getTabAt(i).view.getLocalVisibleRect(drawRect);
                    if (drawRect.left == 0) {
                        lastVisibleTabIndex = i;
                    }
                }
            }
        }
        return lastVisibleTabIndex;
    }

    public final void setTopBanner(View bannerView, ImageView imageView) {
        topBannerView = bannerView;
        topBannerImage = imageView;
    }

    /**
     * 设置头部样式
     */
    public final void setHeaderViews(View topView, ImageView headerImg, View divider) {
        topHeaderView = topView;
        headerImage = headerImg;
        headerDivider = divider;
    }

    /**
     * 收集列表行中分类的图片URL
     */
    protected static List<String> collectCatalogImageUrls(List<RightRowBase> rows) {
        // Takes only rows that are RightListRow with `type` 1, skips null catalogs and empty URLs,
        // and keeps the row and column order. Duplicate URLs are kept, and an empty row list gives
        // an empty result.
        List<String> imageUrlList = new ArrayList<>();
        for (RightRowBase base : rows) {
            if (base.type != 1 || !(base instanceof RightListRow)) {
                continue;
            }
            RightListRow listRow = (RightListRow) base;
            int cCount = listRow.catalogs.size();
            for (int cIndex = 0; cIndex < cCount; cIndex++) {
                Catelogy catelogy = listRow.getCatalogByIndex(cIndex);
                if (catelogy != null) {
                    String img = catelogy.imgUrl;
                    if (!TextUtils.isEmpty(img)) {
                        imageUrlList.add(img);
                    }
                }
            }
        }
        return imageUrlList;
    }

    /**
     * A full refresh, because every expand or collapse inserts or removes several rows at once.
     */
    private void notifyAdapters() {
        if (rowAdapter != null) {
            rowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 跳转按钮事件
     */
    protected final void handleCatalogClick(Catelogy catalog, View view) {
        // The fast-click check comes first, so a repeated tap neither changes the list nor opens a
        // page twice.
        if (CategoryUtils.isFastClick()) {
            return;
        }
        if (catalog == null) {
            return;
        }

        // 展开/收起数据
        if (rowsByCid != null && rowsByCid.containsKey(catalog.level2Cid)) {
            // `rowsByCid` holds the rows that expanding reveals, keyed by level2Cid, and is filled
            // by `buildSections`. The same row objects are put into `rows` on expand, and the
            // collapse branches rely on that when they remove them again.
            ArrayList<RightRowBase> rowList = rowsByCid.get(catalog.level2Cid);
            String action = catalog.getAction();
            String level2Cid = catalog.level2Cid;
            // Finds the first list row holding a cell with the same action and level2Cid as the
            // tapped one; `pos` is that row's index in `rows`, or -1 when none matches. The inner
            // break ends the cell loop, and the check below ends the row loop.
            int pos = -1;
            if (rows != null && rows.size() > 0) {
                for (int i = 0; i < rows.size(); i++) {
                    RightRowBase base = rows.get(i);
                    if (base instanceof RightListRow) {
                        RightListRow listRow = (RightListRow) base;
                        for (int cIndex = 0; cIndex < listRow.catalogs.size(); cIndex++) {
                            Catelogy catelogy = listRow.getCatalogByIndex(cIndex);
                            if (catelogy != null && TextUtils.equals(action, catelogy.getAction()) && TextUtils.equals(level2Cid, catelogy.level2Cid)) {
                                pos = i;
                                break;
                            }
                        }
                        if (pos != -1) {
                            break;
                        }
                    }
                }
            }
            // When no row matches, nothing changes, but the navigation checks below still run.
            if (pos != -1) {
                // Expands a second-level group. The last cell of row `pos` (the "show more" cell)
                // is replaced by the first cell of the group's first row, and the group's other
                // rows are inserted right after `pos`. For example, with a group of 4 rows and pos
                // 5, row 5 takes the first cell of r0, and r1, r2 and r3 go to indices 6, 7 and 8,
                // with r3 given shadowType 2.
                if (TextUtils.equals("chSpreadAllData", catalog.getAction())) {
                    // 展开的数据
                    getMtaUtils().trackMoreSCategoryClick(getActivity(), JDCategoryFragment.class, catalog);

                    RightListRow showMoreCatalogRow = (RightListRow) rows.get(pos);
                    List<Catelogy> catelogyList = showMoreCatalogRow.catalogs;
                    // 去掉显示更多
                    catelogyList.remove(catelogyList.size() - 1);
                    // The row that used to end the group is no longer the last one, so its shadow
                    // type is reset to 0.
                    showMoreCatalogRow.shadowType = 0;

                    if (rowList != null && rowList.size() > 0) {
                        Catelogy catelogy = null;
                        if (rowList.get(0) instanceof RightListRow) {
                            catelogy = ((RightListRow) rowList.get(0)).getCatalogByIndex(0);
                        }
                        // 把第一个添加到原来的显示更多的位置
                        catelogyList.add(catelogy);

                        // 后面的数据要一同加载
                        List<RightRowBase> needShownRowList = new ArrayList<>();
                        // Copied into a new list so that `remove(0)` does not shorten the list
                        // stored in `rowsByCid`, which the collapse branch still needs at full
                        // length.
                        needShownRowList.addAll(rowList);
                        needShownRowList.remove(0);
                        int endIndex = needShownRowList.size();
                        if (endIndex > 0) {
                            // 设置最后一行的阴影类型
                            needShownRowList.get(endIndex - 1).shadowType = 2;
                        }

                        // Inserted right after the row that now holds the first revealed cell,
                        // which keeps the order of the group.
                        rows.addAll(pos + 1, needShownRowList);

                        notifyAdapters();
                    }
                } else if (TextUtils.equals("enSpreadAllData", catalog.getAction())) {// 展开三级的数据
                    // Expands a third-level group: the single row that holds the "show more" cell
                    // is replaced by every row of the group, and the last of those rows gets
                    // shadowType 2.
                    getMtaUtils().trackMoreSCategoryClick(getActivity(), JDCategoryFragment.class, catalog);
                    // 去掉显示更多目录，插入展开的数据
                    rows.remove(pos);
                    if (rowList != null && rowList.size() > 0) {
                        int endIndex = rowList.size() - 1;
                        rowList.get(endIndex).shadowType = 2;
                        // The group's own row objects go into `rows` here, not copies, so the
                        // `removeAll(rowList)` in the "enPackUpAllData" branch later finds exactly
                        // these rows.
                        rows.addAll(pos, rowList);

                        notifyAdapters();
                    }
                } else if (TextUtils.equals("chPackUpAllData", catalog.getAction())) {// 收起二级的数据
                    // Collapses a second-level group. A new "show more" cell is built with the
                    // action "chSpreadAllData", so tapping it again goes back into the expand
                    // branch above.
                    Catelogy needAddMoreCateLogy = new Catelogy();
                    needAddMoreCateLogy.name = getFragmentString(R.string.lib_category_third_level_category_spread_all_data);
                    needAddMoreCateLogy.level2Cid = catalog.level2Cid;
                    needAddMoreCateLogy.action = "chSpreadAllData";
                    if (rowList != null && rowList.size() > 0) {
                        // Assumes the tapped collapse cell sits in the last of the group's rows
                        // and steps back size - 1 rows to the row that held the original "show
                        // more" cell. For example, with a 4-row group shown at 5 to 8, a tap in
                        // row 8 gives 8 - 3 = 5.
                        int startAddIndex = pos - (rowList.size() - 1);
                        if (rows.get(startAddIndex) instanceof RightListRow) {
                            List<Catelogy> catelogyList = ((RightListRow) rows.get(startAddIndex)).catalogs;
                            // Row 5 becomes the group's last visible row again, so it regains the
                            // closing shadow; the cell at index 2 is then dropped and the "show
                            // more" cell appended in its place.
                            rows.get(startAddIndex).shadowType = 2;
                            catelogyList.remove(2);
                            catelogyList.add(needAddMoreCateLogy);
                        }

                        // Copied so that `remove(0)` leaves the stored group intact; the first
                        // row's cells now live in the start row and must not be removed.
                        List<RightRowBase> needHiddenRowList = new ArrayList<>();
                        needHiddenRowList.addAll(rowList);
                        needHiddenRowList.remove(0);

                        // `removeAll` uses `equals`, so every occurrence of these rows leaves
                        // `rows`.
                        rows.removeAll(needHiddenRowList);

                        notifyAdapters();

                        // 定位
                        // 屏幕尺寸
                        Rect displaySize = new Rect();
                        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(displaySize);
                        int[] point = new int[2];
                        view.getLocationOnScreen(point);
                    }
                } else if (TextUtils.equals("enPackUpAllData", catalog.getAction())) {// 收起三级的数据
                    // Collapses a third-level group back into one single-column row of `type` 2
                    // with shadowType 2, holding an "enSpreadAllData" cell. This is the same shape
                    // that the "enSpreadAllData" branch removed.
                    RightListRow needAddMoreCateLogyRow = new RightListRow();
                    needAddMoreCateLogyRow.mColumnNum = 1;
                    needAddMoreCateLogyRow.type = 2;
                    needAddMoreCateLogyRow.shadowType = 2;

                    Catelogy needAddMoreCateLogy = new Catelogy();
                    needAddMoreCateLogy.name = getFragmentString(R.string.lib_category_third_level_category_en_spread_all_data);
                    needAddMoreCateLogy.level2Cid = catalog.level2Cid;
                    needAddMoreCateLogy.action = "enSpreadAllData";

                    needAddMoreCateLogyRow.addCatalog(needAddMoreCateLogy);
                    if (rowList != null && rowList.size() > 0) {
                        // The same arithmetic as above: if a 3-row group fills rows 4 to 6 and the
                        // tap was in row 6, the new row goes in at index 4 once the 3 rows are
                        // removed.
                        int startAddIndex = pos - (rowList.size() - 1);
                        rows.removeAll(rowList);
                        rows.add(startAddIndex, needAddMoreCateLogyRow);

                        notifyAdapters();
                    }
                }
            }
        }

        // 跳转RN页面
        if (catalog.isWantedToRN() && !TextUtils.isEmpty(catalog.getAction())) {
            // The expand and collapse branches have no return, so the same catalog is checked here
            // next. Each navigation branch returns, so only the first test that matches opens a
            // page.
            Catelogy.goToRNWithUrl(thisActivity, catalog.getAction());

            // Only catalogs whose level2Cid equals this literal also report the click on this
            // route.
            if (TextUtils.equals(catalog.level2Cid, "88888888")) {
                // 上报category点击埋点
                onCatalogAction(catalog, "");
            }
            // This route returns before the generic product-list jump at the end of the method.
            return;
        } else if (catalog.isWantedToEbookM() && !TextUtils.isEmpty(catalog.getAction())) {//阅读跳转M
            // The click is reported before the navigation call, so it is counted even if the page
            // fails to open.
            onCatalogAction(catalog, "");
            JDEbookUtil.gotoEbookM(thisActivity, catalog.getAction());
            return;
        } else if (catalog.isWantedToQqRecharge()) {//QQ充值跳转
            // The four recharge routes open their pages with no click tracking.
            DeepLinkChargeHelper.startQQChargeActivity(thisActivity);
            return;
        } else if (catalog.isWantedToGameRecharge()) {//游戏充值跳转
            DeepLinkChargeHelper.startGameChargeActivity(thisActivity);
            return;
        } else if (catalog.isWantedToRecharge()) {//手机充值跳转
            DeepLinkChargeHelper.startPhoneChargeActivity(thisActivity);
            return;
        } else if (catalog.isWantedToDataRecharge()) {//流量充值跳转
            DeepLinkChargeHelper.startFlowChargeActivity(thisActivity);
            return;
        } else if (catalog.isWantedToGoToShop()) {
            // The Intent only carries extras: the shop id is wrapped as a JSON string under
            // "brand.json", and `getExtras()` passes the resulting Bundle on.
            Intent intent = new Intent();
            JSONObject shopJsonObject = new JSONObject();
            try {
                // If `put` throws, the exception is only printed and the JSON object is sent
                // without a shopId.
                shopJsonObject.put("shopId", catalog.getShopId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra("brand.json", shopJsonObject.toString());
            // 上报category点击埋点
            onCatalogAction(catalog, "mainshop");
            DeepLinkJShopHomeHelper.gotoJShopHome(thisActivity, intent.getExtras());
            return;
        } else if (catalog.isWantedToSearchProduct()) {// 综合搜索跳转
            // Search route: the keyword, filter keys and parsed sort key go to the product list.
            // The `true` flag passed to `parseSortKey` differs from the `false` used in the
            // generic route below.
            Intent intent = new Intent();
            intent.putExtra("keyWord", catalog.getSearchKey());
            intent.putExtra("filterConfigKeysCategory", catalog.getFilterConfigKeys());
            intent.putExtra("sortKey", CategoryUtils.parseSortKey(catalog.sortKey, true));
            intent.putExtra("forNoText", true);
            // 上报category点击埋点
            onCatalogAction(catalog, "ProductListActivity");

            intent.putExtra("com.360buy:navigationDisplayFlag", -1);

            // The cid filter pair is added only when `filedCid` is non-empty; otherwise the search
            // carries only the keyword and filters.
            if (!TextUtils.isEmpty(catalog.filedCid)) {
                intent.putExtra("filedCidCategory", catalog.filedCid);
                intent.putExtra("filedCategory", "catid");
            }
            DeepLinkProductListHelper.categoryToProductListActvity(thisActivity, intent.getExtras());
            return;
        }

        // 跳转电影页面
        if (catalog.isGoToMoviePage()) {
            // An action that starts with "http" opens as a web page; any other action opens the
            // movie page and ignores the action text.
            if (catalog.getAction().startsWith("http")) {
                CommonBridge.goToMWithUrl(thisActivity, catalog.getAction());
            } else {
                CommonBridge.goToMovie(thisActivity);
            }
            return;
        } else if (catalog.isGoToMWithAction()) {// 以action为地址跳转M页
            // Opens the in-frame browser with the action itself as the address and an empty
            // parameter map.
            onCatalogAction(catalog, "");
            CommonBridge.toBrowserInFrame(thisActivity,
                    catalog.getAction(), new URLParamMap());
            return;
        } else if (catalog.isGoToMWithTo()) {// 以to参数跳转M页
            onCatalogAction(catalog, "");
            // For game catalogs, the "to" target is the action URL with added hasApp, loginName
            // and loginCookie query parameters; the cookie part is what `getDESCookie` returns for
            // the current `HttpGroup` cookie. Nothing opens while `thisActivity` is null.
            if (catalog.isWantedToJDGame()) {
                String gameUrl = catalog.getAction();
                if (thisActivity != null) {
                    URLParamMap gameParamMap = new URLParamMap();
                    gameParamMap.put("to", gameUrl + "?hasApp="
                            + JDGameUtil.checkJDGameHasExistAndSupportMJump(thisActivity)
                            + "&loginName=" + LoginUserBase.getLoginName() + "&loginCookie="
                            + JDGameUtil.getDESCookie(HttpGroup.getCookie()));
                    CommonBridge.toBrowserInFrame(thisActivity, "to", gameParamMap);
                }
            } else {
                // Every other "to" catalog passes its action unchanged as the "to" parameter.
                URLParamMap paramMap = new URLParamMap();
                paramMap.put("to", catalog.getAction());

                CommonBridge.toBrowserInFrame(thisActivity, "to", paramMap);
            }
            return;
        }

        // 排行榜跳转
        if (catalog.isGoToHotBook()) {
            // The ranking routes differ only in the rank literal; each one passes `level3Cid` and
            // the fixed "Classification" source.
            onCatalogAction(catalog, "");
            DeepLinkRankHelper.startRankHotListActivity(thisActivity, "", catalog.level3Cid,
                    "", "", "Classification", "rank3008");
            return;
        } else if (catalog.isGoToNewBook()) {
            onCatalogAction(catalog, "");
            DeepLinkRankHelper.startRankHotListActivity(thisActivity, "", catalog.level3Cid,
                    "", "", "Classification", "rank3009");
            return;
        } else if (catalog.isGoToMusic()) {
            onCatalogAction(catalog, "");
            DeepLinkRankHelper.startRankHotListActivity(thisActivity, "", catalog.level3Cid,
                    "", "", "Classification", "rank3010");
            return;
        } else if (catalog.isGoToTv()) {
            onCatalogAction(catalog, "");
            DeepLinkRankHelper.startRankHotListActivity(thisActivity, "", catalog.level3Cid,
                    "", "", "Classification", "rank3011");
            return;
        } else if (catalog.isGoToEducation()) {
            onCatalogAction(catalog, "");
            DeepLinkRankHelper.startRankHotListActivity(thisActivity, "", catalog.level3Cid,
                    "", "", "Classification", "rank3012");
            return;
        } else if (catalog.isGoToGame()) {
            onCatalogAction(catalog, "");
            DeepLinkRankHelper.startRankHotListActivity(thisActivity, "", catalog.level3Cid,
                    "", "", "Classification", "rank3013");
            return;
        }

        // The generic route: a catalog with an empty `cId` that no earlier test matched ends here
        // and opens nothing.
        String originCid = catalog.originCid;
        boolean isAllWorld = catalog.isAllWorldShopping;
        String cid = catalog.cId;
        String catName = catalog.getName();
        String sortKey = catalog.sortKey;
        if (!TextUtils.isEmpty(cid)) {
            String level2Cid = catalog.level2Cid;
            Bundle data = new Bundle();
            data.putString("name", catName);
            data.putInt("sortKey", CategoryUtils.parseSortKey(sortKey, false));
            // 原始cid 为空，则用 cid
            if (!TextUtils.isEmpty(originCid)) {
                data.putString("cid", originCid);
                data.putBoolean("is_allworld_shopping", isAllWorld);
            } else {
                data.putString("cid", cid);
            }

            // 四级目录
            if (catalog.hasLevelFour && catalog.getLevelFourList() instanceof ArrayList) {
                data.putParcelableArrayList("levelFourList", (ArrayList) catalog.getLevelFourList());
            }

            // 添加参数
            if (catalog.hasExpandAttr) {
                data.putParcelable("expandOutNameMap", catalog.entity);
            }

            // isMerger为true时带上 isVirtualCatId=yes
            if (catalog.isMerger) {
                data.putString("isVirtualCatId", "yes");
            }

            // add levelFirst levelSecond
            if (currentItem == 0) {
                data.putString("levelFirst", "0");
            } else {
                data.putString("levelFirst", levelFirst);
            }

            data.putString("levelSecond", level2Cid);

            data.putBoolean("firstToList", true);

            // The source entity always records the plain `cid`, even when `originCid` was the one
            // sent.
            data.putSerializable("source", new SourceEntity("catelogy", cid));
            DeepLinkProductListHelper.categoryToProductListActvity(thisActivity, data);

            // mta 埋点
            if (currentItem == 0) {
                onCatalogAction(catalog, "ProductListActivity");
            } else {
                if (!TextUtils.isEmpty(originCid)) {
                    // 上报category点击埋点
                    onCatalogAction(catalog, "ProductListActivity");
                } else {
                    RealCategoryMtaParam param = new RealCategoryMtaParam();
                    param.catalog = catalog;
                    param.catalogSortEventId = catalogSortEventId;
                    param.levelFirst = levelFirst;
                    param.currentItem = currentItem;
                    getMtaUtils().trackRealCategoryClick(thisActivity, JDCategoryFragment.class, param);
                }
            }
        }
    }

    /**
     * 加载顶部广告
     */
    public final void loadPromotions(final String cid) {
        // Setting `loadedCid` before the request is what lets `parsePromotionResponse` drop a
        // reply for a cid the user has already left.
        loadedCid = cid;
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setFunctionId("getCmsPromotionsListByCatelogyID");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.putJsonParam("catelogyID", cid);
        httpSetting.putJsonParam("level", "1");
        httpSetting.setPost(false);
        httpSetting.setEffect(0);
        // 1.创建一个Observable
        Observable.create(new PromotionRequestFunc(this, httpSetting, cid))
                // 设置启动任务的线程
                .subscribeOn(Schedulers.io())
                // 设置回调数据的线程
                .observeOn(AndroidSchedulers.mainThread())
                // 2.创建一个Observer
                .subscribe(new PromotionSubscriber(this));
    }

    /**
     * Accepts a reply only for the cid now loaded, or for "-1", which is always accepted. For
     * example, after `loadPromotions("A")` and then `loadPromotions("B")`, a late reply for "A"
     * fails both checks and is ignored.
     */
    private void parsePromotionResponse(HttpResponse response, String loadCid) {
        if (!TextUtils.equals(loadCid, loadedCid) && !TextUtils.equals(loadCid, "-1")) {
            return;
        }

        JDJSONObject jsonObj = response.getFastJsonObject();
        JDJSONArray promotionsArray = jsonObj.optJSONArray("cmsPromotionsList");
        // These header-style fields are overwritten by every accepted reply, including the "-1"
        // reply.
        bannerSource = jsonObj.optString("bannerSource");
        bannerStyleType = jsonObj.optString("styleTypeBanner");
        JDJSONArray monthCardArray = jsonObj.optJSONArray("cmsMonthCardList");
        // Each response brings its own cards; a header row built before keeps its list.
        monthCardItems = new ArrayList();

        if (monthCardArray != null && monthCardArray.size() > 0) {
            for (int i = 0, iCnt = monthCardArray.size(); i < iCnt; i++) {
                JDJSONObject monthCard = monthCardArray.optJSONObject(i);
                if (monthCard != null) {
                    MonthCardItem card = new MonthCardItem();
                    card.cardName = monthCard.optString("cardName");

                    JDJSONArray keyWordList = monthCard.optJSONArray("keyWordList");
                    if (keyWordList != null && keyWordList.size() > 0) {
                        // Each keyword is turned into text with `toString`; empty keywords are
                        // skipped and order is kept.
                        Object[] keyWordArr = keyWordList.toArray();
                        if (keyWordArr != null && keyWordArr.length > 0) {
                            for (Object keyWordItem : keyWordArr) {
                                String keyWord = keyWordItem.toString();
                                if (!TextUtils.isEmpty(keyWord)) {
                                    card.keyWordList.add(keyWord);
                                }
                            }
                        }
                    }
                    monthCardItems.add(card);
                }
            }
        }

        // Only the reply for "-1" carries the global client cache settings, A/B test ids and data
        // timestamps.
        if (TextUtils.equals(loadCid, "-1")) {
            cacheTimeFrequency = jsonObj.optString("clientCacheTimeFreq");
            cacheTime1 = jsonObj.optString("clientCacheTime1");
            cacheTime2 = jsonObj.optString("clientCacheTime2");
            // Absent test ids are stored as the four-letter text "null", not as an empty value;
            // the fourth id is stored under "commonTestId".
            String testId1 = jsonObj.optString("testId1", "null");
            String testId2 = jsonObj.optString("testId2", "null");
            String testId3 = jsonObj.optString("testId3", "null");
            String commonTestId =
                    jsonObj.optString("testId4", "null");
            // An empty frequency falls back to 3,600,000 ms (one hour); otherwise hours become
            // milliseconds, so "2" gives 2 × 60 × 60 × 1000 = 7,200,000 and "0.5" gives 1,800,000.
            if (TextUtils.isEmpty(cacheTimeFrequency)) {
                CategoryConstants.CLIENT_CACHETIME_FREQ = 3600000L;
            } else {
                // 小时转换成毫秒
                float cacheTimeFreq = Float.parseFloat(cacheTimeFrequency);
                CategoryConstants.CLIENT_CACHETIME_FREQ = (long) (cacheTimeFreq
                        * 60.0F
                        * 60.0F * 1000.0F);
            }
            // Both cache times fall back to 86,400,000 ms (24 hours) and use the same
            // hours-to-milliseconds conversion.
            if (TextUtils.isEmpty(cacheTime1)) {
                CategoryConstants.CLIENT_CACHETIME1 = 86400000L;
            } else {
                // 小时转换成毫秒
                float cacheTimeHours = Float.parseFloat(cacheTime1);
                CategoryConstants.CLIENT_CACHETIME1 = (long) (cacheTimeHours * 60.0F
                        * 60.0F * 1000.0F);
            }
            if (TextUtils.isEmpty(cacheTime2)) {
                CategoryConstants.CLIENT_CACHETIME2 = 86400000L;
            } else {
                // 小时转换成毫秒
                float cacheTimeHours = Float.parseFloat(cacheTime2);
                CategoryConstants.CLIENT_CACHETIME2 = (long) (cacheTimeHours * 60.0F
                        * 60.0F * 1000.0F);
            }
            CommonUtil.putStringToPreference("testId1", testId1);
            CommonUtil.putStringToPreference("testId2", testId2);
            CommonUtil.putStringToPreference("testId3", testId3);
            CommonUtil.putStringToPreference("commonTestId", commonTestId);

            // Each clear flag is true only when a stored value exists (not -1), the server value
            // is non-zero and the two differ. Stored 100 and server 200 gives true; a first launch
            // (-1) or a server 0 gives false. The server value is stored right after, so a stored
            // 0 followed by 200 gives true on the next reply.
            modifiedTime = jsonObj.optLong("modified");
            commonCategoryTimestamp = jsonObj.optLong("commonCategoryTimestamp");
            lastModified = CommonUtil.getLongFromPreference("lastModified", -1);
            lastCommonCategoryTimestamp = CommonUtil.getLongFromPreference("lastCommonCategoryTimestamp", -1);
            // 两次缓存的时间进行比较，不相同及表示有了更新
            CategoryConstants.CLEAR_CACHE_FLAG = lastModified != modifiedTime
                    && lastModified != -1 && modifiedTime != 0;
            CategoryConstants.CLEAR_COMMON_CACHE_FLAG = lastCommonCategoryTimestamp != commonCategoryTimestamp
                    && lastCommonCategoryTimestamp != -1 && commonCategoryTimestamp != 0;
            // 更新本地版本
            CommonUtil.putLongToPreference("lastModified", modifiedTime);
            CommonUtil.putLongToPreference("lastCommonCategoryTimestamp", commonCategoryTimestamp);
        }
        // `bannerList` and `dotIndex` are replaced only when the reply has a non-empty promotions
        // array, so an empty or missing array keeps the previous banners. When parsing throws, the
        // entities stay null and `bannerList` becomes null.
        if (promotionsArray != null && promotionsArray.size() > 0) {
            List<BannerEntity> bannerEntities = null;
            try {
                bannerEntities = JDJSON.parseArray(promotionsArray.toString(), BannerEntity.class);
            } catch (Exception ignored) { }// 解析失败时忽略

            if (bannerEntities != null && bannerEntities.size() > 0) {
                // Each banner records its position, 0 to n-1, in the reply.
                for (int i = 0, iCount = bannerEntities.size(); i < iCount; ++i) {
                    BannerEntity entity = bannerEntities.get(i);
                    entity.index = i;
                }
            }

            // Repeats the entry check before the shared banner state is replaced.
            if (TextUtils.equals(loadCid, loadedCid) || TextUtils.equals(loadCid, "-1")) {
                dotIndex = new DotIndex();
                bannerList = bannerEntities;
            }
        }

        // On success the callback always gets a list, empty when "tipList" is missing or fails to
        // parse, while the failure paths pass null, so a receiver can tell "no tips" from "request
        // failed".
        if (tipListCallback != null) {
            JDJSONArray tipListArray = jsonObj.optJSONArray("tipList");
            List<TipList> tipEntityList = new ArrayList<>();

            try {
                if (tipListArray != null && tipListArray.size() > 0) {
                    tipEntityList = JDJSON.parseArray(tipListArray.toString(), TipList.class);
                }
            } catch (Exception ignored) { }
            tipListCallback.onTipListLoaded(tipEntityList);
        }
    }

    // 通过 HttpGroup 异步加载顶部广告
    public final void loadPromotionsAsync(String cid) {
        // The same request as `loadPromotions`, sent through the activity's `HttpGroup` pool
        // instead of Rx; the listener keeps the cid so a stale reply is recognised.
        loadedCid = cid;
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setListener(new PromotionListener(cid));
        httpSetting.setFunctionId("getCmsPromotionsListByCatelogyID");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.putJsonParam("catelogyID", cid);
        httpSetting.putJsonParam("level", "1");
        httpSetting.setPost(false);
        httpSetting.setEffect(0);
        thisActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    public final void setTipListCallback(TipListCallback tipListCallback) {
        this.tipListCallback = tipListCallback;
    }

    public interface TipListCallback {
        void onTipListLoaded(List<TipList> entities);
    }

    /**
     * A non-static inner class, so it reaches `tipListCallback` and `parsePromotionResponse` of
     * the fragment that created it.
     */
    private final class PromotionListener implements HttpGroup.OnCommonListener {
        private String loadCid;

        public PromotionListener(String loadCid) {
            this.loadCid = loadCid;
        }

        @Override
        public final void onError(HttpError error) {
            // A failed request only clears the tip list; banners and cache settings keep their
            // previous values.
            if (tipListCallback != null) {
                tipListCallback.onTipListLoaded(null);
            }
        }

        @Override
        public final void onEnd(HttpResponse response) {
            parsePromotionResponse(response, loadCid);
        }

        @Override
        public final void onReady(HttpGroup.HttpSettingParams params) { }
    }

    /**
     * 处理 Observable 方式加载广告的返回数据
     */
    static void handlePromotionResponse(RightListFragment fragment, RxResponseData data) {
        // Response type 0 gives the tip callback null; type 1 parses an HttpResponse after the
        // same stale-cid check; any other type, a null `data`, or a type-1 payload that is not an
        // HttpResponse does nothing.
        if (data != null) {
            int responseType = data.responseType;
            Object responseData = data.responseData;
            switch (responseType) {
                case 0: {
                    TipListCallback callback = fragment.tipListCallback;
                    if (callback != null) {
                        callback.onTipListLoaded(null);
                        return;
                    }
                    break;
                }
                case 1:
                    if (responseData instanceof HttpResponse) {
                        HttpResponse response = (HttpResponse) responseData;
                        String loadCid = data.loadCid;
                        if (!TextUtils.equals(loadCid, fragment.loadedCid) && !TextUtils.equals(loadCid, "-1")) {
                            break;
                        }
                        fragment.parsePromotionResponse(response, loadCid);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onScreenChanged() {
        // Forwards only to the view stored by `setRecommendTopView`; until that setter runs,
        // nothing reacts.
        if (screenAwareView != null) {
            screenAwareView.onScreenChanged();
        }
    }

    /**
     * 头部 banner 视图，屏幕变化时重新布局
     */
    public final void setRecommendTopView(RecommendTopView topView) {
        // The same view is kept twice, once by its own type and once as the screen-change
        // receiver.
        recommendTopView = topView;
        screenAwareView = topView;
    }

    public final void setCategoryTabCallback(CategoryTabCallback callback) {
        categoryTabCallback = callback;
    }

    /**
     * 组装头部行、二级分类 Tab 行。
     *
     * @param rowList  右侧行集合（会被 add 头部行）
     * @param sections 二级分类 JDJSONArray
     */
    public final void addHeaderRows(List<RightRowBase> rowList, JDJSONArray sections) {
        // `headerRowCount` is static, so one value is shared by every instance and the most recent
        // call wins. Banners with sections put the header at 0 and the tab row at 1 (count 2);
        // banners alone give 1; sections alone put the tab row at 0 (count 1); neither gives 0.
        headerRowCount = 0;
        if (CategoryUtils.isNotEmpty(bannerList)) {
            rowList.add(0, new RightHeaderRow(currentItem, bannerList, dotIndex, monthCardItems, loadedCid, bannerSource, bannerStyleType));
            headerRowCount = 1;

            if (sections != null && sections.size() > 0) {
                try {
                    // If parsing throws, `secondCategoryList` keeps its previous value, and the
                    // tab row is built from that value.
                    secondCategoryList = JDJSON.parseArray(sections.toString(), RightSecondCategoryBean.class);
                } catch (Exception ignored) {
                }
                RightTabRow tabRow = new RightTabRow(secondCategoryList);

                if (rowList.size() > 0) {
                    rowList.add(1, tabRow);
                    headerRowCount = 2;
                }
            }
        } else {
            // 没有广告时只添加二级类目
            if (sections != null && sections.size() > 0) {
                try {
                    secondCategoryList = JDJSON.parseArray(sections.toString(), RightSecondCategoryBean.class);
                } catch (Exception ignored) {
                }
                RightTabRow tabRow = new RightTabRow(secondCategoryList);

                rowList.add(0, tabRow);
                headerRowCount = 1;
            }
        }
    }

    /**
     * The adapter is created once and wraps the `rows` list itself, so later edits to `rows`
     * appear after a notify; the list view is given the adapter again on every call.
     */
    protected final void initRowAdapter() {
        if (rowAdapter == null) {
            rowAdapter = new CategoryMultiAdapter(rows, thisActivity, this);
            rowAdapter.setExposureListener(new AdapterItemListener(this));
        }
        listView.setAdapter(rowAdapter);
    }

    /**
     * 绑定列表，并初始化 tab、布局管理器、适配器、滚动与 tab 的联动和背景
     */
    protected final void initRightList(View rootView) {
        // `bindViews` runs first because `initTabLayout` needs `tabContainer` and the layout
        // manager needs `listView`; the scroll listener then keeps the floating tabs in step on
        // every scroll.
        bindViews(rootView);
        initTabLayout();
        layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        initRowAdapter();
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                syncTabWithScroll();
            }
        });
        updateBackground();
    }

    public final void bindTabRow(RightPanelHolder holder,
                                 RightRowBase base) {
        // Does nothing unless the row is a tab row and the floating TabLayout was inflated.
        if (!(base instanceof RightTabRow) || tabLayout == null) {
            return;
        }
        panelHolder = holder;
        // Both listeners are detached before the tabs are cleared and rebuilt, so removing and
        // adding tabs here does not reach them; they are reattached at the end.
        panelHolder.tabLayout.removeOnTabSelectedListener(pageTabListener);
        tabLayout.removeOnTabSelectedListener(nestedTabListener);
        if (panelHolder.tabLayout.getTabCount() > 0) {
            panelHolder.tabLayout.removeAllTabs();
        }
        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }

        RightTabRow tabRow = (RightTabRow) base;
        panelHolder.tabRow = tabRow;
        if (CategoryUtils.isNotEmpty(tabRow.secondCategorys)) {
            // Each category gets a tab at the same index in both layouts, which lets an index
            // found in `panelHolder.tabRow` select the matching floating tab in
            // `syncTabWithScroll`.
            for (int i = 0; i < tabRow.secondCategorys.size(); i++) {
                TextView rowTabView = createTabView(tabRow.secondCategorys.get(i).name);
                if (rowTabView != null) {
                    panelHolder.tabLayout.addTab(panelHolder.tabLayout.newTab().setCustomView(rowTabView), i);
                }

                TextView floatingTabView = createTabView(tabRow.secondCategorys.get(i).name);
                if (floatingTabView != null) {
                    tabLayout.addTab(tabLayout.newTab().setCustomView(floatingTabView), i);
                }
            }
        }
        panelHolder.tabLayout.addOnTabSelectedListener(pageTabListener);

        tabLayout.addOnTabSelectedListener(nestedTabListener);
    }

    /**
     * Dark mode is checked before style 900, so a dark style-900 page gets the dark item. The name
     * is stored as the view's tag because `syncTabWithScroll` compares against that tag. Returns
     * null without an activity or when the inflated root is not a TextView.
     */
    private TextView createTabView(String tabName) {
        if (getActivity() == null || getActivity().getApplicationContext() == null) {
            return null;
        }
        View tabView;
        if (CategoryDisplayUtil.isDarkMode()) {
            tabView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.lib_category_right_tablayout_nested_item_dark, null);
        } else if (CategoryDisplayUtil.isStyle900()) {
            tabView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.lib_category_right_tablayout_nested_item_900style, null);
        } else {
            tabView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.lib_category_right_tablayout_nested_item, null);
        }
        if (tabView instanceof TextView) {
            TextView textView = (TextView) tabView;
            textView.setTag(tabName);
            textView.setText(tabName);
            return textView;
        }

        return null;
    }

    /**
     * 商品滚动 → Tab 跟随：找到当前可视第一条商品对应的二级 title，
     * 切换最外层 TabLayout 到对应 tab。
     */
    public final void syncTabWithScroll() {
        // Needs a bound tab row, at least one header row and a layout manager; otherwise it does
        // nothing.
        if (panelHolder == null || panelHolder.tabRow == null
                || headerRowCount <= 0 || layoutManager == null) {
            return;
        }
        panelHolder.contentView.getLocationOnScreen(panelLocation);
        panelX = panelLocation[0];
        panelY = panelLocation[1];
        if (listView != null) {
            listView.getLocationOnScreen(listLocation);
            listX = listLocation[0];
            listY = listLocation[1];
        }
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        // Floating tab visibility: while the in-list panel has a positive screen Y, the floating
        // tabs show once the panel reaches the list's top edge or above it. Otherwise the first
        // visible position decides: with `headerRowCount` 2, position 1 hides them and position 2
        // shows them.
        if (panelY > 0) {
            if (panelY <= listY) {
                // the panel is top of list
                CategoryUtils.showView(tabContainer);
            } else {
                CategoryUtils.hideView(tabContainer);
            }
        } else {
            if (firstPos >= headerRowCount) {
                CategoryUtils.showView(tabContainer);
            } else if (firstPos <= (headerRowCount - 1)) {
                CategoryUtils.hideView(tabContainer);
            }
        }
        // 标记为跳过时，本次滚动不联动 tab
        if (skipNextTabSelect) {
            skipNextTabSelect = false;
            return;
        }
        // 跳过头部行，取第一个可见行的下一行的二级标题
        if (firstPos >= headerRowCount && firstPos + 1 < rows.size()) {
            RightRowBase secondTitleBase = rows.get(firstPos + 1);
            String secondTitle = null;
            if (secondTitleBase != null) {
                secondTitle = secondTitleBase.secondTitle;
            }
            int selectedIndex = tabLayout.getSelectedTabPosition();
            TabLayout.Tab currentTab = tabLayout.getTabAt(selectedIndex);
            // Stops when the selected tab has no custom view or tag, for example before
            // `bindTabRow` has filled the floating layout.
            if (currentTab == null || currentTab.getCustomView() == null
                    || currentTab.getCustomView().getTag() == null) {
                return;
            }
            String currentTabTitle = currentTab.getCustomView().getTag().toString();
            if (currentTabTitle != null) {
                if (secondTitle != null && !TextUtils.equals(secondTitle, currentTabTitle)
                        && CategoryUtils.isNotEmpty(panelHolder.tabRow.secondCategorys)) {
                    for (int i = 0; i < panelHolder.tabRow.secondCategorys.size(); i++) {
                        if (TextUtils.equals(secondTitle, panelHolder.tabRow.secondCategorys.get(i).name)) {
                            tabSyncPending = true;
                            tabLayout.getTabAt(i).select();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 绑定 View
     */
    protected final void bindViews(View rootView) {
        // Only the list, the pull layout and the tab container are looked up; the other views come
        // through the setters.
        listView = rootView.findViewById(R.id.listView);
        pullLayout = rootView.findViewById(R.id.smart_pull_layout);
        tabContainer = rootView.findViewById(R.id.tablayout_container);
    }

    public final void initTabLayout() {
        if (tabContainer != null) {
            // Style 900 makes the container 40 dp high with 13 dp left padding, but only when it
            // already has layout params; the tab layout resource is chosen either way.
            if (CategoryDisplayUtil.isStyle900()) {
                if (tabContainer.getLayoutParams() != null) {
                    tabContainer.getLayoutParams().height = DPIUtil.dip2px(40f);
                    tabContainer.setPadding(DPIUtil.dip2px(13f),
                            0, 0, 0);
                }
                tabLayoutResId = R.layout.lib_category_right_header_tablayout_900;
            } else {
                tabLayoutResId = R.layout.lib_category_right_header_tablayout;
            }
            // The inflater is cloned with the category theme so that the Material TabLayout
            // resolves its theme attributes from an application context.
            Context themedContext = new ContextThemeWrapper(getActivity().getApplicationContext(), R.style.NoActionBar_CategoryActivityTheme);
            View tabView = LayoutInflater.from(getActivity().getApplicationContext()).cloneInContext(themedContext).inflate(tabLayoutResId, null);
            // When the inflated root is not a TabLayout, `tabLayout` keeps its previous value and
            // the container is left unchanged.
            if (tabView instanceof TabLayout) {
                tabLayout = (TabLayout) tabView;
                CategoryDisplayUtil.setTabBackgroundColor(tabLayout, R.color.lib_category_current_hot_bg_solid_color_ffffff, R.color.lib_category_c_1D1B1B);
                tabContainer.removeAllViews();
                tabContainer.addView(tabLayout, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Dark or light combined with style 900 or not: style 900 uses a drawable with one top corner
     * for SingleCornerRightListFragment and two corners for the other pages; without style 900,
     * dark mode sets a solid colour and light mode resets the background.
     */
    public final void updateBackground() {
        if (CategoryDisplayUtil.isDarkMode()) {
            if (CategoryDisplayUtil.isStyle900()) {
                if (this instanceof SingleCornerRightListFragment) {
                    CategoryDisplayUtil.setBackgroundDrawableRes(pullLayout, R.drawable.lib_category_right_top_one_corner_bg_dark);
                } else {
                    CategoryDisplayUtil.setBackgroundDrawableRes(pullLayout, R.drawable.lib_category_right_top_two_corner_bg_dark);
                }
            } else {
                CategoryDisplayUtil.setBackgroundColorRes(pullLayout, R.color.lib_category_c_1D1B1B);
            }
        } else {
            if (CategoryDisplayUtil.isStyle900()) {
                if (this instanceof SingleCornerRightListFragment) {
                    CategoryDisplayUtil.setBackgroundDrawableRes(pullLayout, R.drawable.lib_category_right_top_one_corner_bg);
                } else {
                    CategoryDisplayUtil.setBackgroundDrawableRes(pullLayout, R.drawable.lib_category_right_top_two_corner_bg);
                }
            } else {
                CategoryDisplayUtil.resetBackground(pullLayout);
            }
        }
    }

    /**
     * Restyles the floating tabs and the background, then rebinds every row. Rows of view types 14
     * and 0 get `notifyItemChanged` with payload 1, which reaches the holder's payload-taking
     * bind; all other rows are fully rebound.
     */
    public final void refreshTheme() {
        CategoryDisplayUtil.setTabBackgroundColor(tabLayout, R.color.lib_category_current_hot_bg_solid_color_ffffff,
                R.color.lib_category_c_1D1B1B);
        CategoryDisplayUtil.applyTabStyle(tabLayout);
        updateBackground();
        if (rowAdapter != null) {
            for (int i = 0; i < rowAdapter.getItemCount(); i++) {
                if (rowAdapter.getItemViewType(i) == 14 || rowAdapter.getItemViewType(i) == 0) {
                    rowAdapter.notifyItemChanged(i, 1);
                } else {
                    rowAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * 右侧列表的页面：列表在下拉布局中，二级 tab 浮在列表上方；子页面不单独发送PV
     */
    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        // Page-view reporting is turned off before inflating, so this fragment sends no page view
        // of its own; the layout is inflated with no parent.
        setIsUseBasePV(false);
        View root = inflater.inflate(R.layout.lib_category_level_2_fragment, null);
        initRightList(root);
        return root;
    }

    /**
     * 楼层请求的回调，在主线程执行；请求失败时 sections 为 null
     */
    protected interface SectionsCallback {
        /**
         * The sections are empty, not null, when the request succeeded without "data"; null means
         * it failed.
         */
        void onSections(JDJSONArray sections);
    }

    /**
     * 向 portal 请求楼层（functionId 与参数由 httpSetting 给出），回答中的 "data" 交给主线程的 callback
     */
    protected final void requestSections(HttpSetting httpSetting, final SectionsCallback callback) {
        // Host, parser and effect are overwritten here; the caller supplies only the function id
        // and parameters.
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(0);
        httpSetting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onEnd(HttpResponse response) {
                JDJSONArray data = response.getFastJsonObject().optJSONArray("data");
                // A missing "data" array becomes an empty array so that success and failure stay
                // distinct for the callback.
                final JDJSONArray sections = data == null ? new JDJSONArray() : data;
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSections(sections);
                    }
                });
            }

            @Override
            public void onError(HttpError error) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSections(null);
                    }
                });
            }

            @Override
            public void onReady(HttpGroup.HttpSettingParams params) {
            }
        });
        thisActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 把一级分类 level1Cid 的二级楼层组装到 rows，可展开收起的行记入 rowsByCid
     */
    protected final void buildSections(String level1Cid, JDJSONArray sections) {
        // Rebuilds from scratch: `rows` is cleared in place and `rowsByCid` replaced, so expanded
        // state from an earlier category is dropped. Null sections leave both empty. The adapter
        // shares `rows` and sees none of this until `showRows` notifies it.
        CategoryLevelInfo levelInfo = new CategoryLevelInfo();
        levelInfo.level1Cid = level1Cid;
        levelInfo.catelogyLevel1Cid = level1Cid;
        // The four expand and collapse labels travel in `levelInfo` so that the built rows show
        // the same texts that `handleCatalogClick` uses.
        levelInfo.chSpreadAllName = getFragmentString(R.string.lib_category_third_level_category_spread_all_data);
        levelInfo.enSpreadAllName = getFragmentString(R.string.lib_category_third_level_category_en_spread_all_data);
        levelInfo.chPackUpAllName = getFragmentString(R.string.lib_category_third_level_category_pack_up_all_data);
        levelInfo.enPackUpAllName = getFragmentString(R.string.lib_category_third_level_category_en_pack_up_all_data);
        rows.clear();
        rowsByCid = new HashMap<>();
        if (sections != null) {
            for (int i = 0; i < sections.size(); i++) {
                CategoryRowBuilder.buildSectionRows(sections.optJSONObject(i), rows, rowsByCid, levelInfo);
            }
        }
    }

    /**
     * 刷新列表，并把显示的行交给页面的回调
     */
    protected final void showRows() {
        // A full refresh, followed by the page callback receiving the `rows` list itself, not a
        // copy.
        if (rowAdapter != null) {
            rowAdapter.notifyDataSetChanged();
        }
        if (categoryTabCallback != null) {
            categoryTabCallback.onRowsShown(rows);
        }
    }

    /**
     * 分类点击埋点：按虚拟分类上报，targetDest 为跳转的页面
     */
    public void onCatalogAction(Catelogy catelogy, String targetDest) {
        // Reports a virtual-category click with the page's sort event, first level and tab index;
        // `targetDest` may be empty when the route has no named page.
        VirtualCategoryMtaParam param = new VirtualCategoryMtaParam();
        param.catalog = catelogy;
        param.catalogSortEventId = catalogSortEventId;
        param.levelFirst = levelFirst;
        param.currentItem = currentItem;
        param.nextPageName = targetDest;
        getMtaUtils().trackVirtualCategoryClick(thisActivity, JDCategoryFragment.class, param);
    }
}
