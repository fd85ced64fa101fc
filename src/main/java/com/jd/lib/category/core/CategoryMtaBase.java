/*
 * Builds the tracking strings for clicks and exposures on category pages and passes them to
 * JDMtaUtils through its sendCommonData, onClickWithPageId, sendExposureData and the ext variants.
 * The instance methods draw on four protected fields (page id, activity name, page name and source
 * type). A subclass sets these in its constructor, as MainCategoryMta does, so they must be set
 * before any method is called. Empty values are mostly replaced with "-100" by orDefault or
 * orPlaceholder. Real and virtual category clicks build the same two strings, pick their event id
 * through resolveClickEventId, and send a JSON ext object through sendClickWithExt.
 */
package com.jd.lib.category.core;

import android.content.Context;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.category.core.utils.CategoryUtils;
import com.jd.lib.category.core.model.CategoryActivityMtaParam;
import com.jd.lib.category.core.model.Catelogy;
import com.jd.lib.category.core.model.RealCategoryMtaParam;
import com.jd.lib.category.core.model.RightSecondCategoryBean;
import com.jd.lib.category.core.model.VirtualCategoryMtaParam;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryMtaBase {
    /**
     * All four fields start as empty strings and are sent as they stand: most methods apply no
     * "-100" fallback to them. A subclass that leaves sourceType unset therefore produces params
     * such as "act1_left_3_" rather than "act1_left_3_-100".
     */
    protected String mtaPageId = "",
            activityName = "",
            pageName = "",
            sourceType = "";

    public final void trackPagePv(Context context,String source,String moduleId){
        String param;
        // An empty source falls back to the page's own sourceType with a fixed "-100" module, for
        // example "1_-100". Otherwise a null, empty or "null" moduleId becomes "-100", so source
        // "push" with moduleId null gives "push_-100".
        if (TextUtils.isEmpty(source)) {
            param = sourceType + "_-100";
        } else {
            param = source + "_" + orPlaceholder(moduleId);
        }
        JDMtaUtils.sendPagePv(context, pageName, param, mtaPageId, "");
    }

    public final void trackAbTestExposure(Context context,Class clazz) {
        String eventid = "Classification_ABTest";
        String pageId = mtaPageId;
        String srcType = sourceType;
        // Joins four stored preference values with "_". Each missing key falls back to "-100", so
        // with nothing stored the category is "-100_-100_-100_-100".
        String category = CommonUtil.getStringFromPreference("testId1","-100") +
                "_" +
                CommonUtil.getStringFromPreference("testId2", "-100") +
                "_" +
                CommonUtil.getStringFromPreference("testId3", "-100") +
                "_" +
                CommonUtil.getStringFromPreference("commonTestId", "-100");
        String cId = "-100";
        String cIdType = "-100";
        String cIdTypeDetail = "-100";
        JDMtaUtils.sendExposureData(context, CategoryUtils.orDefault(clazz.getName()), CategoryUtils.orDefault(pageId), CategoryUtils.orDefault(srcType), eventid, category, cId, cIdType, cIdTypeDetail);
    }

    /**
     * BCategory 分类点击
     */
    public final void trackCategoryClick(Context context, Object obj, Catelogy bean, String currentCategorySource, int headPosition, String source, String cmsPageAddr) {
        // A null bean sends nothing; every other path below dereferences bean.
        if (bean == null) {
            return;
        }
        String eventid = "Classification_BCategory";
        // The testId1 fallback here is the literal text "null", not "-100". For example, cId
        // "123", source "left", position 2 and no stored value give "123_left_2_null".
        String category = bean.cId + "_" + currentCategorySource +
                "_" + headPosition + "_" + CommonUtil.getStringFromPreference("testId1", "null");
        String pageId = mtaPageId;
        String actId = "onClick";
        String param = null;
        try {
            // The middle segment is sourceType when no CMS page address is given, otherwise the
            // address. An individual bean with empty cmsPageAddr, sourceType "1" and source "tab"
            // yields "1_1_tab".
            if (TextUtils.isEmpty(cmsPageAddr)) {
                param = (bean.isIndividual ? "1" : "0") + "_" + (sourceType) + "_" + source;
            }else {
                param = (bean.isIndividual ? "1" : "0") + "_" + cmsPageAddr + "_" + source;
            }
        } catch (Exception ignored) {
        }
        JDMtaUtils.sendCommonData(context, eventid, category, actId, obj, param, activityName, "", pageId, "");
    }

    /**
     * CateCustomize 分类个性化点击
     */
    public final void trackCustomizeClick(Context context, String moduleName, Object obj) {
        String eventid = "Classification_CateCustomize";
        String category = moduleName;
        String pageId = mtaPageId;
        String actId = "onClick";
        String param = sourceType;
        JDMtaUtils.sendCommonData(context, eventid, category, actId, obj, param, activityName, "", pageId, "");
    }

    /**
     * Search 扫一扫按钮的单击事件
     */
    public final void trackScanClick(Context context, Object obj) {
        String eventid = "Search_Scan";
        String category = "";
        String actId = "";
        String param = "";
        // Uses the eight-argument overload, so no page id is sent with this event, unlike the
        // neighbouring click events.
        JDMtaUtils.sendCommonData(context, eventid, category, actId, obj, param, activityName, "");
    }

    /**
     * 分类二级页点击“搜索栏”上的“消息”的单击事件
     */
    public final void trackMyMessageClick(Context context,Object obj) {
        String eventid = "Classification_MyMessage";
        String category = "";
        String pageId = mtaPageId;
        String actId = "onClick";
        String value = "";
        JDMtaUtils.sendCommonData(context, eventid, category, actId, obj, value, "", "", pageId, "");
    }

    /**
     * Classification_VSearch
     * 虚拟分类页“搜索栏”的单击事件
     */
    public final void trackVSearchClick(Context context,Class clazz, String source) {
        String eventId = "Classification_VSearch";
        String category = clazz.getName();
        String pageId = mtaPageId;
        String action = source;
        JDMtaUtils.onClickWithPageId(context, eventId, category, action, pageId);
    }

    /**
     * 搜索点击统计
     */
    public final void trackSearchClick(Context context, Object obj) {
        String eventid = "Search_Search";
        String category = "";
        String actId = "";
        String param = sourceType;
        String action = "SearchActivity";
        String pageId = mtaPageId;
        // Nine-argument overload: the literal "SearchActivity" sits in the position where other
        // methods pass activityName, and no trailing empty string follows pageId.
        JDMtaUtils.sendCommonData(context, eventid, category, actId, obj, param, action, "", pageId);
    }

    /**
     * 二级菜单上Tab点击的单击事件
     * Classification_CoCategory_Tab
     */
    public final void trackCoCategoryTabClick(Context context,Class clazz, List<Catelogy.MergedCatelogy> mergedCatelogies, int tabIndex) {
        String eventid = "Classification_CoCategory_Tab";
        String pageId = mtaPageId;
        String action = "";
        String category = clazz.getName();
        String param = sourceType;
        // The action is filled only when tabIndex is below the list size and that entry is
        // non-null; otherwise it stays empty. The position is reported 1-based, so id "55" at
        // index 0 gives "55_1".
        if (mergedCatelogies != null && mergedCatelogies.size() > tabIndex) {
            if (mergedCatelogies.get(tabIndex) != null) {
                action = mergedCatelogies.get(tabIndex).id + "_" + (tabIndex + 1);
            }
        }
        JDMtaUtils.onClickWithPageId(context, eventid, category, action, param, pageId);
    }

    /**
     * 二级菜单上“刷新”按钮的单击事件
     * Classification_CoCategory_Refresh
     */
    public final void trackCoCategoryRefresh(Context context,Class clazz,String param) {
        String eventid = "Classification_CoCategory_Refresh";
        String actId = "onClick";
        String category = clazz.getName();
        String srcType = sourceType;
        String action = clazz.getSimpleName();
        String pageId = mtaPageId;
        // Unlike the other sendCommonData calls, the caller's param occupies the third argument
        // and the class name the fifth, followed by sourceType and the simple class name.
        JDMtaUtils.sendCommonData(context, eventid, param, actId, category, srcType, action, "", pageId, "");
    }

    /**
     * 二级菜单上的滑动操作
     * Classification_CoCategory_Slide
     */
    public final void trackCoCategorySlide(Context context,Class clazz) {
        String eventid = "Classification_CoCategory_Slide";
        String param = "";
        String actId = "onClick";
        String category = clazz.getName();
        String srcType = sourceType;
        String action = clazz.getSimpleName();
        String pageId = mtaPageId;
        // Same argument layout as trackCoCategoryRefresh, with an empty string in place of the
        // caller's param.
        JDMtaUtils.sendCommonData(context, eventid, param, actId, category, srcType, action, "", pageId, "");
    }

    /**
     * 实分类更多分类点击
     * MCategory_MoreSCategory
     */
    public final void trackMoreSCategoryClick(Context context,Class clazz, Catelogy catelogy) {
        String eventid = "MCategory_MoreSCategory";
        String param = "";
        String actId = "onClick";
        String category = clazz.getName();
        String srcType = sourceType;
        // catelogy must be non-null here. level2Cid "670" with sourceType "1" gives "670_1", and a
        // null level2Cid renders as "null".
        String action = catelogy.level2Cid + "_" + srcType;
        String pageId = mtaPageId;
        // The built action goes in the sixth position, where other calls put their param, and the
        // two following slots are empty.
        JDMtaUtils.sendCommonData(context, eventid, param, actId, category, action, "", "", pageId, "");
    }

    /**** 实分类的点击统计*/
    public final void trackRealCategoryClick(Context context,Class clazz,RealCategoryMtaParam mtaParam) {
        // mtaParam itself must be non-null; only a null catalog inside it is tolerated, and in
        // that case nothing is sent.
        Catelogy catalog = mtaParam.catalog;
        if (catalog == null)
            return;

        // Two-step fallback: an empty cId becomes "-100", and an empty level3Cid takes that cId.
        // When both are empty, the first segment is "-100".
        String cId = TextUtils.isEmpty(catalog.cId) ? "-100" : catalog.cId;
        String level3Cid = TextUtils.isEmpty(catalog.level3Cid) ? cId : catalog.level3Cid;

        String pathSegment = getPathSegment(catalog.path);

        // firstParam has six "_"-joined segments. For example, level3Cid "9987", a null sort id,
        // no stored testId3, algorithmType "2", name "Phones" and path "1_2_3" give
        // "9987_-100_-100_2_Phones_2". A name that itself contains "_" adds extra segments.
        String firstParam = level3Cid + "_" + orPlaceholder(mtaParam.catalogSortEventId)
                + "_" + orPlaceholder(CommonUtil.getStringFromPreference("testId3", "-100"))
                + "_" + orPlaceholder(catalog.algorithmType) + "_" + orPlaceholder(catalog.name) + "_" + orPlaceholder(pathSegment);

        // Segment order is levelFirst, currentItem, testId1, testId2, then the three flags for
        // non-real ids only, then individual, merger, label and sourceType. A real id therefore
        // produces 8 segments and any other value produces 11.
        StringBuilder param = new StringBuilder();
        param.append(orPlaceholder(mtaParam.levelFirst));
        param.append("_").append(mtaParam.currentItem);
        param.append("_").append(orPlaceholder(CommonUtil.getStringFromPreference("testId1", "-100")));
        param.append("_").append(orPlaceholder(CommonUtil.getStringFromPreference("testId2", "-100")));
        // The search, shop and M-page flags appear only when isRealid is not 1, so receivers must
        // tell the layouts apart by the event id that resolveClickEventId chooses from the same
        // field.
        if (catalog.isRealid != 1) {
            String searchFlag = "0";
            if (!TextUtils.isEmpty(catalog.getSearchKey())) {
                searchFlag = "1";
            }
            String shopFlag = "0";
            if (catalog.getShopId() > 0) {
                shopFlag = "1";
            }
            param.append("_").append(searchFlag);
            param.append("_").append(shopFlag);
            String mPageFlag = "0";
            // The M-page flag is "1" when any one of the three Catelogy predicates holds.
            if (catalog.isGoToMWithAction() || catalog.isGoToMWithTo() || catalog.isWantedToEbookM()) {
                mPageFlag = "1";
            }
            param.append("_").append(mPageFlag);
        }
        //当前楼层是否个性化楼层的标志位
        param.append("_").append(catalog.isIndividual ? "1" : "0");
        //当前楼层是否是合并楼层的标志位
        param.append("_").append(catalog.isMerger ? "1" : "0");
        //catelogLabel未返回值时使用默认值-100
        param.append("_").append(orPlaceholder(catalog.catelogLabel));
        // 不同来源的数据
        param.append("_").append(orPlaceholder(sourceType));

        // If put throws, the exception is swallowed and the ext payload goes out as an empty
        // object instead of aborting the click event.
        JSONObject extObj = new JSONObject();
        try {
            extObj.put("VcategoryId", orDefault(catalog.virtualPath));
        } catch (Exception ignored) {

        }
        // The activity id here is the fixed "ProductListActivity"; the virtual variant passes
        // mtaParam.nextPageName instead.
        sendClickWithExt(context, resolveClickEventId(catalog), firstParam, "", mtaPageId, clazz.getName(), param.toString(), "ProductListActivity", extObj);
    }

    /**
     * path至少有三段时取其中第二段的分类Id，否则返回空串
     */
    private static String getPathSegment(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Only the second segment is returned once there are three or more parts: "1_2_3" gives
        // "2", "1_2_3_4" gives "2", and "1_2" gives "".
        String[] split = path.split("_");
        if (split.length >= 3)
            return split[1];
        return "";
    }

    /**
     * 点击 Classification_activityid
     * @param activityId 活动id
     * @param headPosition 位置
     * @param extensionId 业务方自定义值
     */
    public final void trackActivityClick(Context context,Class clazz, String activityId, String currentCategorySource, int headPosition, String extensionId) {
        String eventid = "Classification_activityid";
        String category = "";
        String pageId = mtaPageId;
        String actId = "onClick";
        String action = "";
        // No fallbacks are applied, so "act1", "left", 3 and sourceType "1" give "act1_left_3_1",
        // while null arguments appear as "null".
        String param = activityId + "_" + currentCategorySource + "_" + headPosition + "_" + sourceType;
        Map<String, String> map = null;
        // The ext map is created only for a non-empty extensionId; otherwise null is passed as the
        // map.
        if (!TextUtils.isEmpty(extensionId)) {
            map = new HashMap<>();
            map.put("extension_id", extensionId);
        }
        JDMtaUtils.sendCommonDataWithExt(context, eventid, category, actId, clazz.getName(), param, action, "", pageId, map);
    }

    /**
     * Banner的广告曝光
     */
    public final void trackBannerExposure(Context context,Class clazz, String pitId, String propertyId, int propertyIdType) {
        String eventid = "Classification_Main_BannerExpo";
        String category = clazz.getName();
        String pageId = mtaPageId;
        // pitId, propertyId, the numeric type and sourceType are joined raw, for example
        // "p1_x9_2_1". The source-type argument to sendExposureData is left empty here.
        String param = pitId + "_" + propertyId + "_" + propertyIdType + "_" + sourceType;
        String cids = "-100";
        String testId = "-100";
        String abValue = "-100";
        JDMtaUtils.sendExposureData(context, CategoryUtils.orDefault(category), CategoryUtils.orDefault(pageId), "", eventid, param, cids, testId, abValue);
    }

    /**
     * 一级分类Banner图的曝光事件
     *
     * @param cid 主分类id
     * @param isAd 是否运营位
     */
    public final void trackFirstCategoryBannerExposure(Context context,String cid, String isAd) {
        String eventid = "Classification_firstCategoryBannerExpo";
        String pageId = mtaPageId;
        String pageParam = pageName;
        String param = "";

        // cid and isAd go into the ext object without the "-100" fallback used by the later banner
        // and toast events.
        JSONObject extObj = new JSONObject();
        try {
            extObj.put("firstCid", cid);
            extObj.put("isAd", isAd);
        } catch (Exception ignored) {
        }

        String oid = "";
        String testId = "";
        String abValue = "";
        JDMtaUtils.sendExposureDataWithExt(context, eventid, param, pageId, pageParam, "", extObj.toString(), oid, testId, abValue, null);
    }

    /**
     * 热键曝光上报
     * Classification_scategoryHotExpo
     */
    public final void trackHotExposure(Context context,JDJSONArray hotList) {
        String eventid = "Classification_scategoryHotExpo";
        String pageId = mtaPageId;
        String pageParam = pageName;
        String param = "";
        String oid = "";
        String testId = "";
        String abValue = "";
        // hotList must be non-null; its toString output is passed as the ext payload.
        JDMtaUtils.sendExposureDataWithExt(context, eventid, param, pageId, pageParam, "", hotList.toString(), oid, testId, abValue, null);
    }

    /**
     * 专题曝光上报
     * Classification_scategorySpecialExpo
     */
    public final void trackSpecialExposure(Context context,JDJSONArray specialList) {
        String eventid = "Classification_scategorySpecialExpo";
        String pageId = mtaPageId;
        String pageParam = pageName;
        String param = "";
        String oid = "";
        String testId = "";
        String abValue = "";

        // specialList must be non-null; this method serializes it with toJSONString, while
        // trackHotExposure uses toString.
        JDMtaUtils.sendExposureDataWithExt(context, eventid, param, pageId, pageParam, "", specialList.toJSONString(), oid, testId, abValue, null);
    }

    /**
     * 点击活动入口【特殊】
     */
    public final void trackActivityParamClick(Context context,Class clazz, CategoryActivityMtaParam param) {
        String eventid = "BCategory_activityid";
        String pageId = mtaPageId;
        String action = "";
        Map<String, String> hashMap = new HashMap<>(16);
        //加入ab信息
        hashMap.put("abt", TextUtils.isEmpty(param.abt) ? "NULL" : param.abt);
        if (!TextUtils.isEmpty(param.extensionId)) {
            hashMap.put("extension_id", param.extensionId);
        }
        String actId = "onClick";
        // For example, categoryId "12", source "top", position 0 and sourceType "1" give
        // "12_top_0_1". mPageAddress goes in the category position.
        String value = param.categoryId + "_" + param.source + "_" + param.position + "_" + sourceType;
        JDMtaUtils.sendCommonDataWithExt(context, eventid, param.mPageAddress, actId, clazz.getName(), value, action, "", pageId, hashMap);
    }

    /*****
     * 虚拟分类点击
     */
    public final void trackVirtualCategoryClick(Context context,Class clazz, VirtualCategoryMtaParam mtaParam) {
        Catelogy catalog = mtaParam.catalog;
        if (catalog == null)
            return;

        // Unlike the real variant, these flags are computed before the isRealid check, but they
        // are still appended only when isRealid is not 1, so the param layout matches
        // trackRealCategoryClick.
        String searchFlag = "0";
        //是否带参数searchkey
        if (!TextUtils.isEmpty(catalog.getSearchKey())) {
            searchFlag = "1";
        }

        //shopId是否大于0
        String shopFlag = "0";
        if (catalog.getShopId() > 0) {
            shopFlag = "1";
        }

        String cId = TextUtils.isEmpty(catalog.cId) ? "-100" : catalog.cId;
        String level3Cid = TextUtils.isEmpty(catalog.level3Cid) ? cId : catalog.level3Cid;

        String pathSegment = getPathSegment(catalog.path);
        String firstParam = level3Cid + "_" + orPlaceholder(mtaParam.catalogSortEventId)
                + "_" + orPlaceholder(CommonUtil.getStringFromPreference("testId3", "-100"))
                + "_" + orPlaceholder(catalog.algorithmType) + "_" + orPlaceholder(catalog.name)
                + "_" + orPlaceholder(pathSegment);

        StringBuilder param = new StringBuilder();
        param.append(orPlaceholder(mtaParam.levelFirst));
        param.append("_").append(mtaParam.currentItem);
        param.append("_").append(orPlaceholder(CommonUtil.getStringFromPreference("testId1", "-100")));
        param.append("_").append(orPlaceholder(CommonUtil.getStringFromPreference("testId2", "-100")));

        if (catalog.isRealid != 1) {
            param.append("_").append(searchFlag);
            param.append("_").append(shopFlag);
            String mPageFlag = "0";
            if (catalog.isGoToMWithAction() || catalog.isGoToMWithTo() || catalog.isWantedToEbookM()) {
                mPageFlag = "1";
            }
            param.append("_").append(mPageFlag);
        }

        //当前楼层是否个性化楼层的标志位
        param.append("_").append(catalog.isIndividual ? "1" : "0");
        //当前楼层是否是合并楼层的标志位
        param.append("_").append(catalog.isMerger ? "1" : "0");
        param.append("_").append(orPlaceholder(catalog.catelogLabel));
        param.append("_").append(orPlaceholder(sourceType));

        JSONObject extObj = new JSONObject();
        try {
            extObj.put("VcategoryId", orDefault(catalog.virtualPath));
        } catch (Exception ignored) {

        }
        // The activity id comes from mtaParam.nextPageName, which is the only place this method
        // differs in output from trackRealCategoryClick.
        sendClickWithExt(context, resolveClickEventId(catalog), firstParam, "", mtaPageId, clazz.getName(), param.toString(), mtaParam.nextPageName, extObj);
    }

    /**
     * Serializes extObj to a string and fills the remaining four string arguments with "" and the
     * last with null, so callers supply only the event fields.
     */
    private static void sendClickWithExt(Context context,String eventId, String category, String action, String pageId, String pageParam, String
            value, String activityId, JSONObject extObj) {
        JDMtaUtils.sendClickDataWithExt(context, eventId, category, action, pageId, pageParam, value, activityId, extObj.toString(), "", "", "", "", null);
    }

    /**
     * Maps null or "" to "-100". The text "null" passes through unchanged, unlike with
     * orPlaceholder.
     */
    public static String orDefault(String string) {
        return TextUtils.isEmpty(string) ? "-100" : string;
    }

    /**
     * Also maps the literal text "null" to "-100", so values that were concatenated from a null
     * still end up as the placeholder.
     */
    private static String orPlaceholder(String string) {
        return isBlankOrNull(string) ? "-100" : string;
    }

    private static boolean isBlankOrNull(String string) {
        // TextUtils.equals is case-sensitive, so "NULL" or "Null" is not treated as blank.
        return TextUtils.isEmpty(string) || TextUtils.equals(string, "null");
    }

    /**
     * 个性化上报
     */
    public final void trackFavorClick(Context context,Class clazz, Catelogy bean, String pageAddr) {
        String eventid = "CateCustomize_Scategory_Favor";
        // The commonTestId fallback is the text "null". level3Cid "9987" and num 3 with nothing
        // stored give "9987_3_null"; in param, catelogLabel is not defaulted, so a null label
        // appears as "null".
        String category = bean.level3Cid + "_" + bean.num + "_" + CommonUtil.getStringFromPreference("commonTestId", "null");
        String actId = "";
        String pageId = mtaPageId;
        String param = (bean.isMerger ? "1" : "0") + "_" + bean.catelogLabel + "_" + sourceType;
        JDMtaUtils.sendCommonData(context, eventid, category, actId, clazz.getName(), param, pageAddr, "", pageId, "");
    }

    /**
     * 热点上报
     */
    public final void trackHotClick(Context context,Class clazz, Catelogy bean, String pageAddr) {
        String eventid = "CateCustomize_Scategory_Hot";
        String category = bean.level3Cid;
        String actId = "";
        String pageId = mtaPageId;
        String param = (bean.isMerger ? "1" : "0") + "_" + bean.catelogLabel + "_" + sourceType;
        // Same param layout as trackFavorClick, but the category is just level3Cid.
        JDMtaUtils.sendCommonData(context, eventid, category, actId, clazz.getName(), param, pageAddr, "", pageId, "");
    }


    /**
     * Reads only keys[0] and keys[1], so callers must pass at least two keys; fewer throws
     * ArrayIndexOutOfBoundsException, and extra keys are ignored. Empty entries become "-100", so
     * ("Phones", "") gives "Phones_-100".
     */
    public static String buildKey(String... keys) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            String key = keys[i];
            if (TextUtils.isEmpty(key)) {
                key = "-100";
            }
            if (i == 0) {
                builder.append(key);
            } else {
                builder.append("_");
                builder.append(key);
            }
        }
        return builder.toString();
    }

    /**
     * 返回Json字符串，用于Mta的Ext参数
     */
    public static String mapToJson(Map<String,Object> map) {
        // Wraps the map in a JDJSONObject and returns its JSON text for use as a click category or
        // ext value.
        return new JDJSONObject(map).toString();
    }

    /**
     * 返回点击上报
     */
    public final void trackBackClick(Context context,Class clazz) {
        String eventId = "Classification_Back";
        String category = "";
        String pageId = mtaPageId;
        String pageParam = clazz.getName();
        String action = "";
        String activityId = "";

        // The class name goes in the fifth argument, where the bean-click methods pass it, and no
        // action id is set.
        JDMtaUtils.sendCommonData(context, eventId, category, action, pageParam, activityId, "", "", pageId, "");
    }

    /**
     * 页面恢复显示的曝光
     * Classification_PageResume
     */
    public final void onPageResume(Context context) {
        String eventid = "Classification_PageResume";
        String pageId = mtaPageId;
        String pageParam = pageName;
        String param = sourceType;
        String cids = "-100";
        String testId = "-100";
        String abValue = "-100";
        // Reports resume under the page name rather than a class name; the page name, page id and
        // sourceType go through CategoryUtils.orDefault.
        JDMtaUtils.sendExposureData(context, CategoryUtils.orDefault(pageParam), CategoryUtils.orDefault(pageId), "", eventid, CategoryUtils.orDefault(param), cids, testId, abValue);
    }

    /**
     * 搜索栏“拍照购”的单击事件
     * Classification_PhotoBuy
     */
    public final void trackClickPhotoBuy(Context context) {
        String eventId = "Classification_PhotoBuy";
        String category = "";
        String pageId = mtaPageId;
        String pageParam = pageName;
        String action = "onClick";
        String param = sourceType;

        JDMtaUtils.sendCommonData(context, eventId, category, action, pageParam, param, "", "", pageId, "");
    }

    /**
     * 搜索栏“智能助手”的单击事件
     * Classification_Assistant
     */
    public final void trackClickAssistant(Context context) {
        String eventId = "Classification_Assistant";
        String category = "";
        String pageId = mtaPageId;
        String pageParam = pageName;
        String action = "onClick";
        String param = sourceType;

        JDMtaUtils.sendCommonData(context, eventId, category, action, pageParam, param, "", "", pageId, "");
    }

    /**
     * 一级个性化顶部子频道点击统计
     */
    public final void trackCustomizeHotClick(Context context,Class clazz, Catelogy bean, String cid, String pitId) {
        String eventId = "Classification_CateCustomize_Hot";
        // The testId3 fallback is the text "null", for example "100_pit7_null". The caller's cid
        // is passed in the seventh position, where other calls put a page address.
        String category = bean.cId + "_" + pitId + "_" + CommonUtil.getStringFromPreference("testId3", "null");
        String pageId = mtaPageId;
        String action = "onClick";
        String param = (bean.isMerger ? "1" : "0") + "_"
                + bean.catelogLabel;
        String activityId = "";
        JDMtaUtils.sendCommonData(context, eventId, category, action, clazz.getName(), param, cid, activityId, pageId, "");
    }

    /**
     * 虚拟分类的个性化专题统计
     */
    public final void trackSpecialClick(Context context,Class clazz, Catelogy bean, String cid) {
        String eventId = "CateCustomize_Scategory_Special";
        // The category is whatever bean.getAction() returns; bean must be non-null.
        String category = bean.getAction();
        String pageId = mtaPageId;
        String action = "onClick";
        String param = sourceType;
        String activityId = "";

        JDMtaUtils.sendCommonData(context, eventId, category, action, clazz.getName(), param, cid, activityId, pageId, "");
    }

    /**
     * 采购排行榜点击上报事件
     */
    public final void trackProcurementRankingClick(Context context,Class clazz, String rankingId) {
        String eventId = "CateCustomize_ProcurementRanking";
        String category = rankingId;
        String pageId = mtaPageId;
        String action = "onClick";
        String param = sourceType;
        String activityId = "";

        // The literal "RankingListActivity" sits in the seventh position, where other calls pass
        // an activity or page address.
        JDMtaUtils.sendCommonData(context, eventId, category, action, clazz.getName(), param, "RankingListActivity", activityId, pageId, "");
    }

    /**
     * 点击”更多“
     */
    public final void trackMoreClick(Context context,Class clazz, String cid) {
        // This method and the six that follow differ only in event id: each sends the class name,
        // the caller's cid as action and sourceType through the six-argument onClickWithPageId.
        String eventId = "CateCustomize_More";
        String pageId = mtaPageId;
        String pageParam = clazz.getName();
        String action = cid;
        String activityId = sourceType;

        JDMtaUtils.onClickWithPageId(context, eventId, pageParam, action, activityId, pageId);
    }

    /**
     * 点击”编辑“
     */
    public final void trackCloseClick(Context context,Class clazz, String cid) {
        String eventId = "CateCustomize_Close";
        String pageId = mtaPageId;
        String pageParam = clazz.getName();
        String action = cid;
        String activityId = sourceType;

        JDMtaUtils.onClickWithPageId(context, eventId, pageParam, action, activityId, pageId);
    }

    /**
     * 点击”取消“按钮
     */
    public final void trackCloseCancelClick(Context context,Class clazz, String cid) {
        String eventId = "CateCustomize_Close_Cancel";
        String pageId = mtaPageId;
        String pageParam = clazz.getName();
        String action = cid;
        String activityId = sourceType;

        JDMtaUtils.onClickWithPageId(context, eventId, pageParam, action, activityId, pageId);
    }

    /**
     * 点击”确定“按钮
     */
    public final void trackCloseConfirmClick(Context context,Class clazz, String cid) {
        String eventId = "CateCustomize_Close_Confirm";
        String pageId = mtaPageId;
        String pageParam = clazz.getName();
        String action = cid;
        String activityId = sourceType;

        JDMtaUtils.onClickWithPageId(context, eventId, pageParam, action, activityId, pageId);
    }

    /**
     * 点击”清空“
     */
    public final void trackClearClick(Context context,Class clazz, String cid) {
        String eventId = "CateCustomize_Clear";
        String pageId = mtaPageId;
        String pageParam = clazz.getName();
        String action = cid;
        String activityId = sourceType;

        JDMtaUtils.onClickWithPageId(context, eventId, pageParam, action, activityId, pageId);
    }

    /**
     * 点击”清空取消“
     */
    public final void trackClearCancelClick(Context context,Class clazz, String cid) {
        String eventId = "CateCustomize_ClearCancel";
        String pageId = mtaPageId;
        String pageParam = clazz.getName();
        String action = cid;
        String activityId = sourceType;

        JDMtaUtils.onClickWithPageId(context, eventId, pageParam, action, activityId, pageId);
    }

    /**
     * 点击”清空确定“
     */
    public final void trackClearConfirmClick(Context context,Class clazz, String cid) {
        String eventId = "CateCustomize_ClearConfirm";
        String pageId = mtaPageId;
        String pageParam = clazz.getName();
        String action = cid;
        String activityId = sourceType;

        JDMtaUtils.onClickWithPageId(context, eventId, pageParam, action, activityId, pageId);
    }

    /**
     * 搜索框热词点击事件上报
     */
    public final void trackSearchHotClick(Context context,Class clazz, Catelogy bean) {
        String eventId = "Classification_SearchHot";
        // The index is num minus 1, and buildKey turns an empty name into "-100", so name "Phones"
        // with num 3 gives "Phones_2".
        String cat = buildKey(bean.getName(), String.valueOf(bean.num-1));
        String activityId = "";
        String pageId = mtaPageId;
        String pageParam = clazz.getName();

        JDMtaUtils.onClickWithPageId(context, eventId, pageParam, cat, activityId, pageId);
    }

    /**
     * 搜索框热词曝光
     */
    public final void trackSearchHotExposure(Context context,Class clazz, String param) {
        String eventid = "Classification_SearchHotExpo";
        String pageParam = clazz.getName();
        String pageId = mtaPageId;
        String oid = "-100";
        String testId = "-100";
        String abValue = "-100";
        // param is sent unchanged, and the class name skips the CategoryUtils.orDefault wrapping
        // that trackAbTestExposure applies.
        JDMtaUtils.sendExposureData(context, pageParam, CategoryUtils.orDefault(pageId), "", eventid, param, oid, testId, abValue);
    }

    /**
     * 点击”频道“
     */
    public final void trackSelectedChannelClick(Context context,Class clazz, Catelogy bean) {
        String eventId = "Classification_SelectedChannel";
        // Same key as the hot-word click: for example, name "Food" with num 1 gives "Food_0".
        String cat = buildKey(bean.getName(), String.valueOf(bean.num-1));
        String activityId = "";
        String pageId = mtaPageId;
        String pageParam = clazz.getName();

        JDMtaUtils.onClickWithPageId(context, eventId, pageParam, cat, activityId, pageId);
    }

    /**
     * 频道的曝光
     */
    public final void trackSelectedChannelExposure(Context context,Class clazz, String param) {
        String eventid = "Classification_SelectedChannelExpo";
        String pageId = mtaPageId;
        String oid = "-100";
        String testId = "-100";
        String abValue = "-100";
        // Same layout as trackSearchHotExposure, differing only in the event id.
        JDMtaUtils.sendExposureData(context, clazz.getName(), CategoryUtils.orDefault(pageId), "", eventid, param, oid, testId, abValue);
    }

    /**
     * 点击“推荐给你”
     */
    public final void trackRecommendForYouClick(Context context,Class clazz, Catelogy bean) {
        if (bean == null) {
            return;
        }
        String eventId = "Classification_recommendForYou";
        String activityId = "";
        String pageId = mtaPageId;

        // The map is sent as JSON text in the action position. pitType is "1" when channelId is
        // empty and "2" otherwise, and clickPos is num rendered as a string.
        Map<String, Object> map = new HashMap<>(4);
        map.put("clickPos", "" + bean.num);
        map.put("fristCategoryId", bean.level1Cid);
        map.put("name", bean.name);
        if (TextUtils.isEmpty(bean.channelId)) {
            map.put("pitType", "1");
        } else {
            map.put("pitType", "2");
        }
        String cat = mapToJson(map);

        JDMtaUtils.onClickWithPageId(context, eventId, clazz.getName(), cat, activityId, pageId);
    }

    /***
     * “推荐给你”曝光上报
     */
    public final void trackRecommendForYouExposure(Context context,Class clazz, String param) {
        String eventid = "Classification_recoForYouExpo";
        String pageParam = clazz.getName();
        String pageId = mtaPageId;
        String oid = "-100";
        String testId = "-100";
        String abValue = "-100";
        // Same exposure layout as the hot-word and channel exposures, with the caller's param as
        // the value.
        JDMtaUtils.sendExposureData(context, pageParam, CategoryUtils.orDefault(pageId), "", eventid, param, oid, testId, abValue);
    }

    /**
     * 点击全局促销banner（T3）关闭按钮
     */
    public final void trackBottomBannerClose(Context context,String bannerId) {
        String eventid = "Classification_Main_bottomBannerClose";
        String category = "";
        String pageId = mtaPageId;
        String pageParam = pageName;
        String action = "";
        String activityId = "";

        JSONObject extObj = new JSONObject();
        try {
            // An empty bannerId is reported as "-100". Unlike the other ext builders, a failure
            // here prints the stack trace instead of being silently ignored.
            extObj.put("bannerId", orDefault(bannerId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty activityId is passed as the value argument and "" as the activity id; only
        // bannerId carries information.
        sendClickWithExt(context, eventid, category, action, pageId, pageParam, activityId, "", extObj);
    }

    /**
     * 全局促销banner（T3）曝光
     */
    public final void trackBottomBannerExposure(Context context,String bannerId) {
        String eventid = "Classification_Main_bottomBannerExpo";
        String category = "";
        String pageId = mtaPageId;
        String pageParam = pageName;
        String action = "";
        String activityId = "";

        JSONObject extObj = new JSONObject();
        try {
            extObj.put("bannerId", orDefault(bannerId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Mirrors trackBottomBannerClose but sends through the exposure call.
        JDMtaUtils.sendExposureDataWithExt(context, eventid, category, pageId, pageParam, action, extObj.toString(), activityId, "", "", null);
    }

    /**
     * catelogy and clazz must be non-null.
     */
    public final void trackClassExposure(Context context,Class clazz, Catelogy catelogy) {
        String eventId = "Classification_ClassExpo";
        String pageId = mtaPageId;
        // An empty cId becomes "" rather than "-100" here, so when level3Cid is also empty the
        // fallback comes from CategoryUtils.orDefault in the param line.
        String cId = TextUtils.isEmpty(catelogy.cId) ? "" : catelogy.cId;
        String level3Cid = TextUtils.isEmpty(catelogy.level3Cid) ? cId : catelogy.level3Cid;
        String action = (catelogy.isMerger ? "1" : "0") + "_" + CategoryUtils.orDefault(catelogy.catelogLabel);
        // For example, level3Cid "9987" at inner position 4 gives "9987_4".
        String param = CategoryUtils.orDefault(level3Cid) + "_" + catelogy.categoryInnerPosition;
        String cids = "-100";
        String testId = "-100";
        String abValue = "-100";
        JDMtaUtils.sendExposureData(context, CategoryUtils.orDefault(clazz.getName()), CategoryUtils.orDefault(pageId), action, eventId, param, cids, testId, abValue);
    }

    /**
     * 根据是否实分类返回点击事件id
     */
    private static String resolveClickEventId(Catelogy catelogy) {
        // A null catalog, or any isRealid value other than 1, is classed as virtual.
        if (catelogy != null && catelogy.isRealid == 1) {
            return "MCategory_SCategory";
        } else {
            return "MCategory_VCategory";
        }
    }

    /**
     * 一级分类的曝光
     */
    public final void trackFirstCategoryExposure(Context context,String exposureJson) {
        String eventid = "Classification_firstCategoryExpo";
        String pageId = mtaPageId;
        String category = activityName;
        String param = "";

        String action = "";
        String activityId = "";
        // exposureJson is passed unchanged as the ext payload, and activityName takes the position
        // that other exposures use for the page name.
        JDMtaUtils.sendExposureDataWithExt(context, eventid, param, pageId, category, action, exposureJson, activityId, "", "", null);
    }

    /**
     * 三级分类的曝光
     */
    public final void trackThirdCategoryExposure(Context context,String exposureJson) {
        String eventId = "Classification_thirdCategoryExpo";
        String pageId = mtaPageId;
        String category = activityName;
        String action = "";

        String activityId = "";
        // The empty action string is reused for both the category and the action positions.
        JDMtaUtils.sendExposureDataWithExt(context, eventId, action, pageId, category, action, exposureJson, activityId, "", "", null);
    }

    /**
     * 气泡的曝光
     */
    public final void trackBubbleExposure(Context context,String exposureJson) {
        String eventId = "Classification_Main_bubbleExpo";
        String pageId = mtaPageId;
        String activityId = activityName;
        String action = "";

        String value = "";
        // Same layout as trackThirdCategoryExposure, with the activity name in the page-parameter
        // position.
        JDMtaUtils.sendExposureDataWithExt(context, eventId, action, pageId, activityId, action, exposureJson, value, "", "", null);

    }

    /**
     * 浮层的曝光
     *
     * @param id(服务端返回)
     * @param source(标识坑位)
     */
    public final void trackToastExposure(Context context,String id, String source) {
        String eventid = "Classification_Main_toastExpo";
        String pageId = mtaPageId;
        String pageParam = pageName;
        String category = "";
        String action = "";

        JSONObject extObj = new JSONObject();
        try {
            extObj.put("id", orDefault(id));
            // An empty source falls back to the page's sourceType, and an empty id falls back to
            // "-100", so id null, source "" and sourceType "1" give {"id":"-100","source":"1"}.
            if (!TextUtils.isEmpty(source)) {
                extObj.put("source", source);
            }else {
                extObj.put("source",sourceType);
            }
        } catch (Exception ignored) {
        }

        String value = "";
        JDMtaUtils.sendExposureDataWithExt(context, eventid, category, pageId, pageParam, action, extObj.toString(), value, "", "", null);
    }

    /**
     * 浮层的关闭点击
     *
     * @param id(服务端返回)
     * @param source(标识坑位)
     */
    public final void trackToastClose(Context context,String id, String source) {
        String eventid = "Classification_Main_toastClose";
        String pageId = mtaPageId;
        String pageParam = pageName;
        String category = "";
        String action = "";

        JSONObject extObj = new JSONObject();
        try {
            // Builds the same ext object as trackToastExposure so that close and exposure events
            // for one toast carry matching fields.
            extObj.put("id", orDefault(id));
            if (!TextUtils.isEmpty(source)) {
                extObj.put("source", source);
            }else {
                extObj.put("source",sourceType);
            }
        } catch (Exception ignored) {
        }

        String value = "";
        sendClickWithExt(context, eventid, category, action, pageId, pageParam, value, "", extObj);
    }

    /**
     * 分类二级页点击右侧楼梯顶部的操作热区
     */
    public final void trackRecoFloorNavClick(Context context,String name, String cid) {
        String eventId = "Classification_Main_recoFloorNav";
        String pageId = mtaPageId;
        String pageParam = pageName;
        String category = "";
        String action = "";
        String value = "";

        JSONObject extObj = new JSONObject();
        try {
            // Both fields default to "-100"; put failures are ignored, which leaves a partial or
            // empty object.
            extObj.put("navName", orDefault(name));
            extObj.put("firstCid", orDefault(cid));
        } catch (Exception ignored) { }
        sendClickWithExt(context, eventId, category, action, pageId, pageParam, value, "", extObj);
    }

    /**
     * 分类二级页右侧楼梯顶部的操作热区的曝光
     */
    public final void trackRecoFloorNavExposure(Context context, List<RightSecondCategoryBean> list, String cid) {
        // Nothing is sent unless CategoryUtils.isNotEmpty accepts the list. Null items are skipped
        // and every entry shares the same firstCid, so items A, null and B with an empty cid give
        // [{"navName":"A","firstCid":"-100"},{"navName":"B","firstCid":"-100"}].
        if (CategoryUtils.isNotEmpty(list)) {
            JSONArray jsonArray = new JSONArray();
            // A put failure ends the loop early, but the entries already added are still sent.
            try {
                for (int i = 0; i < list.size(); i++) {
                    RightSecondCategoryBean infoBean = list.get(i);
                    if (infoBean != null) {
                        JSONObject navTabObj = new JSONObject();
                        navTabObj.put("navName", orDefault(infoBean.name));
                        navTabObj.put("firstCid", orDefault(cid));

                        jsonArray.put(navTabObj);
                    }
                }
            } catch (Exception ignored) {

            }

            String eventId = "Classification_Main_recoFloorNavExpo";
            String pageId = mtaPageId;
            String pageParam = pageName;

            String category = "";
            String action = "";

            String value = "";

            String cOid = "";
            String testId = "";
            JDMtaUtils.sendExposureDataWithExt(context, eventId, category, pageId, pageParam, action, jsonArray.toString(), value, cOid, testId, null);
        }
    }
}
