/*
 * Models one category entry, either parsed from JSON or filled in by hand, with helpers that turn
 * a JSON array into entries, join leading cIds into one string, open an RN page by deep link, and
 * report which destination the target field names. The JSON constructor copies scalar keys
 * straight into fields and turns the entity object and each levelFourList item into string
 * Bundles. It keeps mergeCatalogs null unless that key exists.
 */
package com.jd.lib.category.core.model;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A category entry: a first-level entry of the left list or a cell of the right list. The JSON keys
 * are the field names below.
 * <p>
 * Where a tap leads is named by the JSON field "target" (see {@link #target}); each isWantedTo* and
 * isGoTo* method asks for one of its values. An entry without a target opens the product list of its
 * cId, and the spread/pack entries the page makes itself have none.
 */
public class Catelogy {
    /**
     * 跳转目标：rn, ebookM, qqRecharge, gameRecharge, recharge, dataRecharge, shop, searchProduct,
     * movie, mWithAction, mWithTo, jdGame, hotBook, newBook, music, tv, education, game
     */
    public String target;
    /**
     * 跳转地址（RN、M页等），或页面自建条目的展开/收起动作
     */
    public String action;
    /**
     * Read as firstCid in left-list exposure reports, and stored as the fragment's categoryId when
     * its left entry is tapped.
     */
    public String cId;
    /**
     * Shown as the left entry's text and reported as name in exposure reports.
     */
    public String name;
    public String imgUrl;
    public String level1Cid;
    public String level2Cid;
    public String level3Cid;
    public String originCid;
    public String filedCid;
    public String sortKey;
    public String path;
    public String virtualPath;
    public String algorithmType;
    public String catelogLabel;
    public String channelId;
    // 埋点用的路径分类ID
    public String level1Cid1FromPatForMai;
    public String level1Cid2FromPathForMai;
    public String level1Cid3FromPathForMai;
    /**
     * 1 为单列显示
     */
    public int columNum;
    /**
     * 非 0 时不显示
     */
    public int sensitiveFlag;
    /**
     * 1 为实分类
     */
    public int isRealid;
    public boolean isIndividual;
    public boolean isMerger;
    public boolean isAllWorldShopping;
    public boolean hasLevelFour;
    public boolean hasExpandAttr;
    /**
     * 扩展属性（JSON 对象的键值）
     */
    public Bundle entity;
    /**
     * 1 为左侧的推荐条目
     */
    public int leftType;
    /**
     * 在本组中的序号，从 1 开始
     */
    public int num;
    public int categoryInnerPosition;
    public boolean showTip;
    public String tips;
    public String libCategoryTipId;
    /**
     * The private fields below are filled only by the JSON constructor and read through getters;
     * entries built with the no-argument constructor keep their defaults.
     */
    private String searchKey;
    private String filterConfigKeys;
    private long shopId;
    private ArrayList<Bundle> levelFourList;
    private List<MergedCatelogy> mergeCatalogs;

    /**
     * One member of a merged category, with its id and name read from a mergeCatalogs item.
     */
    public static class MergedCatelogy {
        public String id;
        public String name;
    }

    public Catelogy() {
    }

    /**
     * Reads the entry from its JSON. The catalog type the builders pass is not kept: nothing reads it.
     */
    public Catelogy(JDJSONObject json, int catelogyType) {
        target = json.optString("target");
        action = json.optString("action");
        cId = json.optString("cId");
        name = json.optString("name");
        imgUrl = json.optString("imgUrl");
        level1Cid = json.optString("level1Cid");
        level2Cid = json.optString("level2Cid");
        level3Cid = json.optString("level3Cid");
        originCid = json.optString("originCid");
        filedCid = json.optString("filedCid");
        sortKey = json.optString("sortKey");
        path = json.optString("path");
        virtualPath = json.optString("virtualPath");
        algorithmType = json.optString("algorithmType");
        catelogLabel = json.optString("catelogLabel");
        channelId = json.optString("channelId");
        level1Cid1FromPatForMai = json.optString("level1Cid1FromPatForMai");
        level1Cid2FromPathForMai = json.optString("level1Cid2FromPathForMai");
        level1Cid3FromPathForMai = json.optString("level1Cid3FromPathForMai");
        columNum = json.optInt("columNum");
        sensitiveFlag = json.optInt("sensitiveFlag");
        isRealid = json.optInt("isRealid");
        isIndividual = json.optBoolean("isIndividual");
        isMerger = json.optBoolean("isMerger");
        isAllWorldShopping = json.optBoolean("isAllWorldShopping");
        hasLevelFour = json.optBoolean("hasLevelFour");
        hasExpandAttr = json.optBoolean("hasExpandAttr");
        searchKey = json.optString("searchKey");
        filterConfigKeys = json.optString("filterConfigKeys");
        shopId = json.optLong("shopId");
        // The value is used only when it is a Map, so a missing key or a value that is not an
        // object leaves entity null.
        Object entityJson = json.get("entity");
        if (entityJson instanceof Map) {
            entity = toBundle((Map<?, ?>) entityJson);
        }
        // Without a levelFourList array the list stays null. With one, items for which
        // optJSONObject gives null are skipped, so an array of 3 with one such item gives 2
        // Bundles.
        JDJSONArray levelFour = json.optJSONArray("levelFourList");
        if (levelFour != null) {
            levelFourList = new ArrayList<>();
            for (int i = 0; i < levelFour.size(); i++) {
                JDJSONObject item = levelFour.optJSONObject(i);
                if (item != null) {
                    levelFourList.add(toBundle(item));
                }
            }
        }
        // 无 mergeCatalogs 键时为 null，即非合并分类
        if (json.containsKey("mergeCatalogs")) {
            // The key alone creates the list, so a key whose value is not an array yields a
            // non-null empty list rather than null.
            mergeCatalogs = new ArrayList<>();
            JDJSONArray merged = json.optJSONArray("mergeCatalogs");
            for (int i = 0; merged != null && i < merged.size(); i++) {
                JDJSONObject item = merged.optJSONObject(i);
                if (item != null) {
                    MergedCatelogy mergedCatelogy = new MergedCatelogy();
                    mergedCatelogy.id = item.optString("id");
                    mergedCatelogy.name = item.optString("name");
                    mergeCatalogs.add(mergedCatelogy);
                }
            }
        }
    }

    /**
     * Copies each entry with String.valueOf on key and value, so numbers and nested objects become
     * their string form and a null value becomes the text "null".
     */
    private static Bundle toBundle(Map<?, ?> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            bundle.putString(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        return bundle;
    }

    /**
     * A null array gives an empty list; null elements are skipped.
     */
    public static List<Catelogy> toList(JDJSONArray array, int catelogyType) {
        // Each call returns a new list; the catalog type is only passed on to the constructor.
        List<Catelogy> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            JDJSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(new Catelogy(item, catelogyType));
            }
        }
        return list;
    }

    /**
     * The cIds of the first topNum entries joined by ",", e.g. "1,2" for topNum 2.
     */
    public static String getCmsTotalCid(List<Catelogy> list, int topNum) {
        StringBuilder builder = new StringBuilder();
        // A null list or a topNum of 0 or less gives an empty string. A topNum above the size
        // takes every entry, so 3 entries with topNum 5 give all three cIds.
        for (int i = 0; list != null && i < list.size() && i < topNum; i++) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(list.get(i).cId);
        }
        return builder.toString();
    }

    /**
     * Opens an RN page by its deep link URL in the host app.
     */
    public static void goToRNWithUrl(BaseActivity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // setPackage limits the VIEW intent to this app's own package; if no activity in it
        // handles the link, startActivity throws ActivityNotFoundException.
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
    }

    public String getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getFilterConfigKeys() {
        return filterConfigKeys;
    }

    public long getShopId() {
        return shopId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this entry; it
     * is null when the JSON had no levelFourList array.
     */
    public List<Bundle> getLevelFourList() {
        return levelFourList;
    }

    /**
     * null 表示非合并分类
     */
    public List<MergedCatelogy> getMergeCatalogs() {
        return mergeCatalogs;
    }

    /**
     * TextUtils.equals is null-safe, so a null target matches no value; matching is exact and
     * case-sensitive.
     */
    private boolean isTarget(String value) {
        return TextUtils.equals(target, value);
    }

    public boolean isWantedToRN() {
        return isTarget("rn");
    }

    public boolean isWantedToEbookM() {
        return isTarget("ebookM");
    }

    public boolean isWantedToQqRecharge() {
        return isTarget("qqRecharge");
    }

    public boolean isWantedToGameRecharge() {
        return isTarget("gameRecharge");
    }

    public boolean isWantedToRecharge() {
        return isTarget("recharge");
    }

    public boolean isWantedToDataRecharge() {
        return isTarget("dataRecharge");
    }

    public boolean isWantedToGoToShop() {
        return isTarget("shop");
    }

    public boolean isWantedToSearchProduct() {
        return isTarget("searchProduct");
    }

    public boolean isGoToMoviePage() {
        return isTarget("movie");
    }

    public boolean isGoToMWithAction() {
        return isTarget("mWithAction");
    }

    /**
     * A JD game page is also an M page opened with the "to" parameter.
     */
    public boolean isGoToMWithTo() {
        // An entry with target jdGame returns true here as well as from isWantedToJDGame; for
        // example, "mWithTo" gives true, "jdGame" true, and "mWithAction" false.
        return isTarget("mWithTo") || isWantedToJDGame();
    }

    public boolean isWantedToJDGame() {
        return isTarget("jdGame");
    }

    public boolean isGoToHotBook() {
        return isTarget("hotBook");
    }

    public boolean isGoToNewBook() {
        return isTarget("newBook");
    }

    public boolean isGoToMusic() {
        return isTarget("music");
    }

    public boolean isGoToTv() {
        return isTarget("tv");
    }

    public boolean isGoToEducation() {
        return isTarget("education");
    }

    public boolean isGoToGame() {
        return isTarget("game");
    }
}
