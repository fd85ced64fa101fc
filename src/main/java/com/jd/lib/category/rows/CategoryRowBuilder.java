/*
 * Turns category JSON into the ordered row models of a right-hand category list, and also sends
 * ranking-list requests and builds their launch bundles. buildRightRows and buildSectionRows each
 * take the caller's output list and store it in the static rows field. Each adds a title row, then
 * appends list rows built from catelogyList, choosing the layout from styleType, columNum, image
 * presence and the fold flag. Both share static working fields (current rows, counters, image and
 * text row lists, packed rows), which a build resets when it has items to lay out, so one build
 * must finish before another starts. buildSectionRows can also put a foldable section's hidden
 * rows into the caller's map, keyed by the section cid.
 */
package com.jd.lib.category.rows;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.category.JDCategoryFragment;
import com.jd.lib.category.core.CategoryConfig;
import com.jd.lib.category.core.CategoryMtaBase;
import com.jd.lib.category.core.MainCategoryMta;
import com.jd.lib.category.core.utils.CategoryUtils;
import com.jd.lib.category.core.model.Catelogy;
import com.jd.lib.category.core.model.RightListHotRow;
import com.jd.lib.category.core.model.RightListRow;
import com.jd.lib.category.core.model.RightRowBase;
import com.jd.lib.category.core.model.RightTitleRow;
import com.jd.lib.category.core.model.TipList;
import com.jd.lib.category.entity.CategoryLevelInfo;
import com.jd.lib.category.entity.CategoryParam;
import com.jd.lib.category.entity.CategoryRowConfig;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the rows of the right-hand category list.
 */
public final class CategoryRowBuilder {

    /**
     * spreadRow is the hidden row most recently opened by addSpreadRow, so later items of a
     * three-column fold can join it; currentMixedRow is the visible row being filled in
     * buildSectionRows.
     */
    private static RightListRow spreadRow, currentMixedRow;
    /**
     * The caller's map from second-level cid to that section's hidden rows; it is set at the start
     * of buildSectionRows and written only for foldable sections.
     */
    private static HashMap<String, ArrayList<RightRowBase>> packedRowsMap;
    /**
     * Image rows, text rows and one-column rows are collected separately during a build and
     * appended to rows in that order, so output order follows kind rather than input order.
     */
    private static List<RightRowBase> imageRows = new ArrayList<>();
    private static List<RightRowBase> textRows = new ArrayList<>();
    private static List<RightRowBase> singleColumnRows = new ArrayList<>();
    /**
     * The row currently being filled for each kind; a new one opens whenever the matching counter
     * reaches a multiple of the row width.
     */
    private static RightListRow currentImageRow = null;
    private static RightListRow currentTextRow = null;
    private static RightListRow currentSingleColumnRow = null;
    /**
     * Items placed so far in image, text and one-column rows; they decide when a row is full and
     * supply 1-based item numbers.
     */
    private static int imageCount = 0;
    private static int textCount = 0;
    private static int singleColumnCount = 0;
    /**
     * Totals counted before buildCategoryRows lays out any item, used as offsets so text and
     * one-column numbers follow all image items.
     */
    private static int imageItemCount = 0;
    private static int textItemCount = 0;
    /**
     * Output list owned by the caller; each public build method points this field at its argument
     * and appends to it.
     */
    private static List<RightRowBase> rows;
    /**
     * Hidden rows of the current foldable section, opened by addSpreadRow and closed with a
     * pack-up entry.
     */
    private static ArrayList<RightRowBase> packedRows = new ArrayList<>();
    /**
     * True when no item in a section has an image, or when the section is one-column; folding and
     * the fixed three-item visible rows apply only then.
     */
    private static boolean allTextLayout = true;

    /**
     * Returns MainCategoryMta when context is null or its class simple name is MainFrameActivity,
     * otherwise the CategoryConfig instance. Only the simple name is compared, so any class with
     * that name matches.
     */
    public static CategoryMtaBase selectHelper(Context context) { //区分mta

        if (context == null) return MainCategoryMta.getInstance();
        if (TextUtils.equals(context.getClass().getSimpleName(), "MainFrameActivity")) {

            return MainCategoryMta.getInstance();
        } else
            return CategoryConfig.getInstance();
    }

    //榜单逻辑
    public static void sendRankRequest(String ranksUrl) {
        // A null or empty URL sends nothing.
        if (TextUtils.isEmpty(ranksUrl)) return;
        // Builds a GET request with fixed type, cache-mode and effect values and queues it on the
        // shared asynchronous pool; no listener is set, so the caller gets no result back.
        HttpSetting setting = new HttpSetting();
        setting.setUrl(ranksUrl);
        setting.setPost(false);
        setting.setType(6000); //两个增加请求的必要参数
        setting.setCacheMode(2);
        setting.setEffect(0);
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Builds the launch bundle for the ranking-list module: fixed app and module names, a hidden
     * flag, the source name, and a param string holding a JSON object. rankId must not be null,
     * because isUnknownRankId switches on it.
     */
    public static Bundle buildRankBundle(String fromName, String categoryIds, String allCategoryIds, String catelogName, String rankId) {
        Bundle bundle = new Bundle();
        bundle.putString("appname", "JDReactRankingList");
        bundle.putString("modulename", "JDReactRankingList");
        bundle.putBoolean("ishidden", true);
        bundle.putString("fromName", fromName);
        // The check runs before param is built, so an unrecognised id is written as the fallback
        // rank3001 and not as given. A null categoryIds, allCategoryIds or catelogName appears as
        // the text null inside quotes, because string concatenation turns null into "null".
        if (isUnknownRankId(rankId)) {
            rankId = "rank3001";// 榜单默认值要传的
        }

        // Values are inserted as they are. For example, rankId "rank3002", categoryIds "1", allCategoryIds "1,2"
        // and name "Books" give
        // {"rankId":"rank3002","categoryIds":"1","isLandingPage":true,"allCategoryIds":"1,2","categoryName":"Books"},
        // with isLandingPage as a JSON boolean.
        String param = "{\"rankId\":" + "\"" + rankId + "\"" + "," + "\"categoryIds\":" + "\"" + categoryIds + "\"" + "," + "\"isLandingPage\":" + "true" + "," + "\"allCategoryIds\":" + "\"" + allCategoryIds + "\"" + "," + "\"categoryName\":" + "\"" + catelogName + "\"" + "}";
        bundle.putString("param", param);
        return bundle;
    }

    /**
     * Returns false only for the fifteen listed ids and true for anything else, including an empty
     * string; a null rankId throws NullPointerException at the switch.
     */
    public static boolean isUnknownRankId(String rankId) {
        boolean unknownRankId = true;
        switch (rankId) {
            case "rank3001":
            case "rank3002":
            case "rank3003":
            case "rank3004":
            case "rank3005":
            case "rank3006":
            case "rank3008":
            case "rank3009":
            case "rank3010":
            case "rank3011":
            case "rank3012":
            case "rank3013":
            case "rank3015":
            case "rank4005":
            case "rank4006":
                unknownRankId = false;
                break;
            default:
                break;
        }
        return unknownRankId;
    }

    /**
     * Marks image and text rows as mixed when there is at least one image row and the number of
     * image rows is below the number of entries in catelogyList, and clears the flag otherwise.
     * Rows are counted against entries: 4 image items in 2 rows out of 10 entries gives 2 < 10, so
     * rows are mixed; a single entry that is an image gives 1 row and 1 entry, so rows stay plain.
     * One-column rows are not touched.
     */
    private static void applyMixedFlags(JDJSONArray catelogyList) {

        // A null or empty list leaves every flag unchanged.
        if (catelogyList != null && catelogyList.size() > 0) {
            if (CategoryUtils.allTrue((imageRows != null), (textRows != null))) {
                if (imageRows.size() > 0 && imageRows.size() < catelogyList.size()) {
                    for (int i = 0; i < imageRows.size(); i++) {
                        imageRows.get(i).isMixed = true;
                    }
                    for (int i = 0; i < textRows.size(); i++) {
                        textRows.get(i).isMixed = true;
                    }
                } else {
                    for (int i = 0; i < imageRows.size(); i++) {
                        imageRows.get(i).isMixed = false;
                    }
                    for (int i = 0; i < textRows.size(); i++) {
                        textRows.get(i).isMixed = false;
                    }
                }
            }

        }

    }

    /**
     * Lays out catelogyList into image, text and one-column rows for buildRightRows, numbers each
     * item in catelogy.num, then appends the three groups to rows and sets the mixed flags. An
     * empty styleType puts image items in three-wide image rows and the rest in three-wide text
     * rows. styleType 1, 2 and 6 put every multi-column item in image rows of width 3, 2 and 3,
     * with types 1, 4 and 11. Any other value makes text rows carrying that styleType.
     */
    private static void buildCategoryRows(JDJSONArray catelogyList, CategoryParam param) {

        // Resets all shared working state and counts image and text items before the loop, because
        // those totals are needed to number one-column and text items. A null or empty list does
        // nothing at all and leaves rows unchanged.
        if (catelogyList != null && catelogyList.size() > 0) {
            imageRows = new ArrayList<>();
            textRows = new ArrayList<>();
            singleColumnRows = new ArrayList<>();
            currentImageRow = null;
            currentTextRow = null;
            currentSingleColumnRow = null;
            imageCount = 0;
            textCount = 0;
            singleColumnCount = 0;
            imageItemCount = CategoryRowBuilder.countImageItems(catelogyList);
            textItemCount = CategoryRowBuilder.countTextItems(catelogyList);

            for (int i = 0; i < catelogyList.size(); i++) {
                try {
                    // Each entry is parsed inside its own try, so a failing entry is printed and
                    // skipped while the rest still go in. An empty tips list also ends up here,
                    // because get(0) throws before the item joins a row.
                    JDJSONObject catelogyData = catelogyList.getJSONObject(i);
                    // The item type comes from param; buildRightRows always passes 4.
                    Catelogy catelogy = new Catelogy(catelogyData, param.catelogyType);
                    catelogy.level2Cid = param.secondCid;
                    catelogy.level1Cid = param.level1Cid;

                    // A tip found for the item's cid shows only its first tip text, together with
                    // the tip list id.
                    TipList tipList = CategoryTipHelper.getTipList(catelogy.cId);
                    if (tipList != null && tipList.tips != null) {
                        catelogy.showTip = true;
                        catelogy.tips = tipList.tips.get(0);
                        catelogy.libCategoryTipId = tipList.id;
                    }
                    // Items with a nonzero sensitiveFlag are left out of every row in both
                    // branches and do not advance any counter.
                    if (TextUtils.isEmpty(param.styleType)) {
                        if (catelogy.sensitiveFlag == 0) {
                            // Every one-column item gets a row of its own, and its num comes after
                            // all image and text items. With 2 image items and 3 text items, the
                            // first one-column item gets 2 + 3 + 1 = 6.
                            if (catelogy.columNum == 1) {
                                currentSingleColumnRow = new RightListRow();
                                currentSingleColumnRow.secondCid = param.secondCid;
                                currentSingleColumnRow.secondTitle = param.secondTitle;
                                currentSingleColumnRow.secondLevelId = param.secondCid;
                                currentSingleColumnRow.type = 2;
                                currentSingleColumnRow.mColumnNum = 1;
                                currentSingleColumnRow.addCatalog(catelogy);
                                singleColumnRows.add(currentSingleColumnRow);
                                singleColumnCount++;
                                catelogy.num = imageItemCount + textItemCount + singleColumnCount;
                            } else if (!TextUtils.isEmpty(catelogy.imgUrl)) {
                                // New image rows open at counts 0, 3, 6 and so on, so a row holds
                                // up to three items. num is the 1-based count among image items;
                                // for example, the fourth image item opens row two with num 4.
                                if (imageCount % 3 == 0) {
                                    currentImageRow = new RightListRow();
                                    currentImageRow.secondCid = param.secondCid;
                                    currentImageRow.secondTitle = param.secondTitle;
                                    currentImageRow.secondLevelId = param.secondCid;
                                    currentImageRow.type = 1;
                                    currentImageRow.addCatalog(catelogy);
                                    imageRows.add(currentImageRow);
                                } else {
                                    currentImageRow.addCatalog(catelogy);
                                }
                                imageCount++;
                                catelogy.num = imageCount;
                            } else {
                                // Text rows also take three items each, and text numbers continue
                                // after all image items: with 4 image items the first text item
                                // gets 4 + 1 = 5.
                                if (textCount % 3 == 0) {
                                    currentTextRow = new RightListRow();
                                    currentTextRow.secondCid = param.secondCid;
                                    currentTextRow.type = 2;
                                    currentTextRow.secondTitle = param.secondTitle;
                                    currentTextRow.secondLevelId = param.secondCid;
                                    currentTextRow.addCatalog(catelogy);
                                    textRows.add(currentTextRow);
                                } else {
                                    currentTextRow.addCatalog(catelogy);
                                }
                                textCount++;
                                catelogy.num = imageItemCount + textCount;
                            }
                        }
                    } else {
                        if (catelogy.sensitiveFlag == 0) {
                            if (catelogy.columNum == 1) {
                                currentSingleColumnRow = new RightListRow();
                                currentSingleColumnRow.secondCid = param.secondCid;
                                currentSingleColumnRow.secondTitle = param.secondTitle;
                                currentSingleColumnRow.secondLevelId = param.secondCid;
                                currentSingleColumnRow.type = 2;
                                currentSingleColumnRow.mColumnNum = 1;
                                currentSingleColumnRow.addCatalog(catelogy);
                                singleColumnRows.add(currentSingleColumnRow);
                                singleColumnCount++;
                                catelogy.num = imageItemCount + textItemCount + singleColumnCount;
                            } else {

                                // With styleType 1 an item goes into an image row whether or not
                                // it has an imgUrl.
                                if (TextUtils.equals(param.styleType, "1")) {
                                    if (imageCount % 3 == 0) {
                                        currentImageRow = new RightListRow();
                                        currentImageRow.secondCid = param.secondCid;
                                        currentImageRow.secondTitle = param.secondTitle;
                                        currentImageRow.secondLevelId = param.secondCid;
                                        currentImageRow.type = 1;
                                        currentImageRow.addCatalog(catelogy);
                                        imageRows.add(currentImageRow);
                                    } else {
                                        currentImageRow.addCatalog(catelogy);
                                    }
                                    imageCount++;
                                    catelogy.num = imageCount;
                                } else if (TextUtils.equals(param.styleType, "2")) {
                                    // styleType 2 uses two-item rows: counts 0, 2 and 4 open rows
                                    // of type 4, so five items give rows of 2, 2 and 1.
                                    if (imageCount % 2 == 0) {
                                        currentImageRow = new RightListRow();
                                        currentImageRow.secondCid = param.secondCid;
                                        currentImageRow.secondTitle = param.secondTitle;
                                        currentImageRow.secondLevelId = param.secondCid;
                                        currentImageRow.type = 4;
                                        currentImageRow.addCatalog(catelogy);
                                        imageRows.add(currentImageRow);
                                    } else {
                                        currentImageRow.addCatalog(catelogy);
                                    }
                                    imageCount++;
                                    catelogy.num = imageCount;
                                } else if (TextUtils.equals(param.styleType, "6")) {
                                    // styleType 6 keeps three items per row but gives the rows
                                    // type 11.
                                    if (imageCount % 3 == 0) {
                                        currentImageRow = new RightListRow();
                                        currentImageRow.secondCid = param.secondCid;
                                        currentImageRow.secondTitle = param.secondTitle;
                                        currentImageRow.secondLevelId = param.secondCid;
                                        currentImageRow.type = 11;
                                        currentImageRow.addCatalog(catelogy);
                                        imageRows.add(currentImageRow);
                                    } else {
                                        currentImageRow.addCatalog(catelogy);
                                    }
                                    imageCount++;
                                    catelogy.num = imageCount;
                                } else {
                                    // Any other styleType, for example 4 with a cid other than
                                    // 44449999, makes text rows that carry the style. Here num is
                                    // the plain text count, without the image offset used when
                                    // styleType is empty.
                                    if (textCount % 3 == 0) {
                                        currentTextRow = new RightListRow();
                                        currentTextRow.styleType = param.styleType;
                                        currentTextRow.secondCid = param.secondCid;
                                        currentTextRow.secondTitle = param.secondTitle;
                                        currentTextRow.secondLevelId = param.secondCid;
                                        currentTextRow.type = 2;
                                        currentTextRow.addCatalog(catelogy);
                                        textRows.add(currentTextRow);
                                    } else {
                                        currentTextRow.addCatalog(catelogy);
                                    }
                                    textCount++;
                                    catelogy.num = textCount;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only when secondCid is 99994444 do items also get categoryInnerPosition, numbered
            // across image rows, then text rows, then one-column rows.
            if (TextUtils.equals(param.secondCid, "99994444")) {
                assignInnerPositions(imageRows, textRows, singleColumnRows);
            }

            // Groups are appended in a fixed order, with image rows before text rows before
            // one-column rows, whatever the input order.
            rows.addAll(imageRows);
            rows.addAll(textRows);
            rows.addAll(singleColumnRows);
            // applyMixedFlags reads the shared lists filled just above, so it must run after them.
            applyMixedFlags(catelogyList);
        }

    }

    /**
     * Adds a title row for one block and then one of three layouts. styleType 4 together with cid
     * 44449999 gives one hot row of type 5 holding every item, and styleType 5 gives one row of
     * type 10 with a hotWordLineCount. Anything else goes to buildCategoryRows, after an exposure
     * event when styleType is 6. Nothing is added when data or rows is null, and level1Cid is
     * fixed to -1 throughout.
     */
    public static void buildRightRows(Context context, JDJSONObject data, List<RightRowBase> rows) {
        // rows is stored before the null check, so buildCategoryRows later appends to this same
        // list.
        CategoryRowBuilder.rows = rows;
        if (data != null && CategoryRowBuilder.rows != null) {

            JDJSONArray catelogyList = data.optJSONArray("catelogyList");
            String title = data.optString("name");
            String cid = data.optString("cid");
            boolean isRank = data.optBoolean("rankingFlag");
            String styleType = data.optString("styleType");
            boolean isBook = data.optBoolean("isBook");
            boolean hiddenClearIcon = data.optBoolean("hideClearIcon");

            String activityName = data.optString("activityName");
            String activityUrl = data.optString("activityUrl");

            String hotWordLineCount = data.optString("hotWordLineCount");

            // The title row is built with the block's tip list and the hideClearIcon value from
            // data; buildSectionRows always passes false there instead.
            RightTitleRow titleRow = new RightTitleRow(title, cid, isRank, hiddenClearIcon, CategoryTipHelper.getTipList(cid));
            titleRow.level1Cid = "-1";
            titleRow.isBook = isBook;
            titleRow.activityName = activityName;
            titleRow.activityUrl = activityUrl;
            titleRow.shadowType = 1;
            titleRow.secondLevelId = cid;
            titleRow.secondTitle = title;

            //从数组中解析出参数
            JDJSONArray rankCids = data.optJSONArray("rankCids");
            // rankCids keeps the array's string form without its first and last character; a
            // string form such as [1,2] leaves 1,2.
            if (rankCids != null && !TextUtils.isEmpty(rankCids.toString())) {
                int length = rankCids.toString().length();
                titleRow.rankCids = rankCids.toString().substring(1, length - 1);
            }
            // The title row is added before any layout check, so a block with an empty
            // catelogyList still shows its title.
            rows.add(titleRow);

            // The hot row needs both values; styleType 4 with any other cid falls through to
            // buildCategoryRows as a text-row style.
            if (TextUtils.equals(styleType, "4") && TextUtils.equals(cid, "44449999")) {
                if (catelogyList != null && catelogyList.size() > 0) {
                    RightListHotRow row = new RightListHotRow();
                    row.type = 5;
                    row.secondLevelId = cid;
                    row.secondTitle = title;
                    int catelogyListSize = catelogyList.size();
                    for (int i = 0; i < catelogyListSize; i++) {
                        // A failing entry is dropped without a log, and the remaining entries
                        // still join the row.
                        try {
                            JDJSONObject catelogyData = catelogyList.getJSONObject(i);
                            Catelogy catelogy = new Catelogy(catelogyData, 4);
                            catelogy.level2Cid = cid;
                            catelogy.level1Cid = "-1";

                            TipList tipList = CategoryTipHelper.getTipList(catelogy.cId);
                            if (tipList != null && tipList.tips != null) {
                                catelogy.showTip = true;
                                catelogy.tips = tipList.tips.get(0);
                                catelogy.libCategoryTipId = tipList.id;
                            }
                            row.addCatalog(catelogy);
                        } catch (Exception ignored) {
                        }
                    }
                    // The hot row is added only when catelogyList has entries.
                    CategoryRowBuilder.rows.add(row);
                }
            } else if (TextUtils.equals(styleType, "5")) {
                if (catelogyList != null && catelogyList.size() > 0) {

                    RightListRow row = new RightListRow();
                    row.type = 10;
                    row.secondLevelId = cid;
                    row.secondTitle = title;
                    try {
                        // A missing or non-numeric hotWordLineCount makes parseInt throw, and the
                        // row keeps its default value.
                        row.hotWordLineCount = Integer.parseInt(hotWordLineCount);
                    } catch (Exception ignored) {
                    }
                    int catelogyListSize = catelogyList.size();
                    for (int i = 0; i < catelogyListSize; i++) {
                        try {
                            JDJSONObject catelogyData = catelogyList.getJSONObject(i);
                            Catelogy catelogy = new Catelogy(catelogyData, 4);
                            catelogy.level2Cid = cid;
                            catelogy.level1Cid = "-1";

                            TipList tipList = CategoryTipHelper.getTipList(catelogy.cId);
                            if (tipList != null && tipList.tips != null) {
                                catelogy.showTip = true;
                                catelogy.tips = tipList.tips.get(0);
                                catelogy.libCategoryTipId = tipList.id;
                            }
                            row.addCatalog(catelogy);
                        } catch (Exception ignored) {
                        }
                    }
                    CategoryRowBuilder.rows.add(row);

                }

            } else {
                if (catelogyList != null && catelogyList.size() > 0) {
                    // For styleType 6 the exposure event lists each entry's name with its 0-based
                    // position as text; the third entry, for example, gets channelPos 2. Failures
                    // are ignored unless OKLog.D is set, in which case the exception is rethrown.
                    if (TextUtils.equals(styleType, "6")) {
                        try {
                            List<HashMap<String, String>> selectChannelArray = new ArrayList<>();
                            int catelogyLength = catelogyList.size();
                            for (int i = 0; i < catelogyLength; i++) {
                                String name = catelogyList.getJSONObject(i).optString("name");
                                String pos = String.valueOf(i);

                                HashMap<String, String> map = new HashMap<>();
                                map.put("channelName", name);
                                map.put("channelPos", pos);
                                selectChannelArray.add(map);
                            }
                            HashMap<String, Object> exposureMap = new HashMap<>();
                            exposureMap.put("selectChannelArray", selectChannelArray);
                            JDJSONObject object = new JDJSONObject(exposureMap);
                            selectHelper(context).trackSelectedChannelExposure(context, JDCategoryFragment.class, object.toString());
                        } catch (Exception e) {
                            if (OKLog.D) {
                                throw e;
                            }
                        }
                    }

                    // Parameters for buildCategoryRows: item type 4, the block cid as second-level
                    // cid, and -1 as first-level cid.
                    CategoryParam param = new CategoryParam();
                    param.catelogyType = 4;
                    param.secondCid = cid;
                    param.secondTitle = title;
                    param.level1Cid = "-1";
                    param.styleType = styleType;
                    buildCategoryRows(catelogyList, param);
                }
            }

        }
    }

    /**
     * Parses every entry again with type 4 and counts those that are not sensitive, have an imgUrl
     * and are not one-column. Entries that fail to parse are printed and not counted, and a null
     * or empty list returns 0.
     */
    private static int countImageItems(JDJSONArray catelogyList) {
        int imageItemCount = 0;
        if (catelogyList != null && catelogyList.size() > 0) {
            int size = catelogyList.size();
            for (int i = 0; i < size; i++) {
                try {
                    JDJSONObject catelogyData = catelogyList.getJSONObject(i);
                    Catelogy catelogy = new Catelogy(catelogyData, 4);
                    if (catelogy.sensitiveFlag == 0) {
                        if (!TextUtils.isEmpty(catelogy.imgUrl) && catelogy.columNum != 1) {
                            imageItemCount++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return imageItemCount;
    }

    /**
     * Counts the same way as countImageItems, but for entries without an imgUrl, so between them
     * every non-sensitive, multi-column entry that parses is counted exactly once.
     */
    private static int countTextItems(JDJSONArray catelogyList) {
        int textItemCount = 0;
        if (catelogyList != null && catelogyList.size() > 0) {
            int size = catelogyList.size();
            for (int i = 0; i < size; i++) {
                try {
                    JDJSONObject catelogyData = catelogyList.getJSONObject(i);
                    Catelogy catelogy = new Catelogy(catelogyData, 4);
                    if (catelogy.sensitiveFlag == 0) {
                        if (TextUtils.isEmpty(catelogy.imgUrl) && catelogy.columNum != 1) {
                            textItemCount++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return textItemCount;
    }

    /**
     * Numbers every item of the given rows with a running, 1-based categoryInnerPosition, in list
     * order: image rows, then text rows, then one-column rows. For image rows [a,b,c] and [d] and
     * a text row [e,f], items a to d get 1 to 4, e gets 5 and f gets 6. Rows that are not
     * RightListRow, or that have no catalogs, are skipped without using up numbers.
     */
    private static void assignInnerPositions(List<RightRowBase> imageRows, List<RightRowBase> textRows, List<RightRowBase> singleColumnRows) {
        List<RightRowBase> allRows = new ArrayList<>();
        allRows.addAll(imageRows);
        allRows.addAll(textRows);
        allRows.addAll(singleColumnRows);

        int count = 0;
        int rowSize = allRows.size();
        if (rowSize > 0) {
            for (int i = 0; i < rowSize; i++) {
                if (allRows.get(i) instanceof RightListRow) {
                    RightListRow row = (RightListRow) allRows.get(i);
                    if (row.catalogs != null && row.catalogs.size() > 0) {
                        int itemCount = row.catalogs.size();
                        for (int j = 0; j < itemCount; j++) {
                            count++;
                            row.catalogs.get(j).categoryInnerPosition = count;
                        }
                    }
                }
            }
        }
    }

    //组装一级分类中二级节点
    public static void buildSectionRows(JDJSONObject data, List<RightRowBase> rows, HashMap<String, ArrayList<RightRowBase>> packedRowsMap, CategoryLevelInfo levelInfo) {
        // Adds a title row for one second-level section, then lays out catelogyList in one of four
        // ways: a hot-word row (styleType 7), a folded layout, one-column rows, or separate image
        // and text rows. A foldable section keeps its hidden rows in packedRowsMap under the
        // section cid. levelInfo must be non-null, because it is read without a check.
        CategoryRowBuilder.rows = rows;
        CategoryRowBuilder.packedRowsMap = packedRowsMap;
        // Nothing is added unless data, rows and packedRowsMap are all present.
        if (CategoryUtils.allTrue((data != null), (CategoryRowBuilder.rows != null), (CategoryRowBuilder.packedRowsMap != null))) {
            String title = data.optString("name");            //二级分类的名称
            String cid = data.optString("cid");
            String styleType = data.optString("styleType");
            String hotWordLineCount = data.optString("hotWordLineCount");


            boolean isRank = data.optBoolean("rankingFlag");  //是否是榜单
            boolean isSpecialUI = data.optBoolean("special_ui");
            boolean isBook = data.optBoolean("isBook");
            String activityName = data.optString("activityName");
            String activityUrl = data.optString("activityUrl");

            int columnNum = data.optInt("columNum");
            // fold defaults to -1 when missing; any other value, including 0, makes the section
            // foldable.
            int fold = data.optInt("fold", -1); //新样式用来收纳的参数
            //榜单
            JDJSONArray rankCids = data.optJSONArray("rankCids");//从数组中解析出参数

            boolean singleColumn = columnNum == 1;

            boolean hasPackUp = fold != -1;

            //二级分类的名称
            RightTitleRow titleRow = new RightTitleRow(title, cid, isRank, false, CategoryTipHelper.getTipList(cid));
            // Unlike buildRightRows, the title row takes its level-one cid from levelInfo.
            titleRow.level1Cid = levelInfo.level1Cid;
            titleRow.isBook = isBook;
            titleRow.activityName = activityName;
            titleRow.activityUrl = activityUrl;
            titleRow.shadowType = 1;
            titleRow.secondLevelId = cid;
            titleRow.secondTitle = title;

            if (rankCids != null && !TextUtils.isEmpty(rankCids.toString())) {
                int length = rankCids.toString().length();
                titleRow.rankCids = rankCids.toString().substring(1, length - 1);
            }
            CategoryRowBuilder.rows.add(titleRow);
            // The config copies levelInfo's names and types plus this section's flags, and every
            // later layout choice reads from it.
            CategoryRowConfig config = new CategoryRowConfig();//ui配置
            config.catelogyLevel1Cid = levelInfo.catelogyLevel1Cid;
            config.catelogyType = levelInfo.catelogyType;
            config.level1Cid = levelInfo.level1Cid;
            config.chSpreadAllName = levelInfo.chSpreadAllName;
            config.enSpreadAllName = levelInfo.enSpreadAllName;
            config.chPackUpAllName = levelInfo.chPackUpAllName;
            config.enPackUpAllName = levelInfo.enPackUpAllName;
            config.foldable = hasPackUp;
            config.columnNum = columnNum;
            config.singleColumn = singleColumn;//是否单列
            config.secondCid = cid;
            config.secondTitle = title;
            config.specialUi = isSpecialUI;
            config.styleType = styleType;
            config.hotWordLineCount = hotWordLineCount;
            JDJSONArray catelogyList = data.optJSONArray("catelogyList");
            if (catelogyList != null && catelogyList.size() > 0) {
                if (CategoryUtils.allTrue(CategoryRowBuilder.rows != null, CategoryRowBuilder.packedRowsMap != null)) {
                    // A new packedRows list is made for each section, so the list stored in
                    // packedRowsMap belongs to this section alone.
                    packedRows = new ArrayList<>();
                    int catelogyListSize = catelogyList.size();
                    // only stays true when no item has an image
                    allTextLayout = true;
                    // The scan stops at the first item with an imgUrl, because one image is enough
                    // to rule out allTextLayout.
                    for (int i = 0; i < catelogyListSize; i++) {
                        JDJSONObject catelogyData = catelogyList.getJSONObject(i);
                        Catelogy catelogy = new Catelogy(catelogyData, config.catelogyType);
                        if (!TextUtils.isEmpty(catelogy.imgUrl)) {
                            allTextLayout = false;
                            break;
                        }
                    }
                    // A single-column section counts as allTextLayout even when items carry
                    // images, so the one-column fold path still applies.
                    if (config.singleColumn)
                        allTextLayout = true;

                    // Working state left from any earlier build is cleared, so rows and counters
                    // start empty for this section.
                    currentMixedRow = null;
                    spreadRow = null;
                    imageRows = new ArrayList<>();
                    textRows = new ArrayList<>();
                    currentImageRow = null;
                    currentTextRow = null;
                    imageCount = 0;
                    textCount = 0;

                    // 热签类型
                    if (TextUtils.equals(config.styleType, "7")) {
                        RightListRow row = new RightListRow();
                        row.type = 12;
                        try {
                            row.hotWordLineCount = Integer.parseInt(config.hotWordLineCount);
                        } catch (Exception e) {
                            if (OKLog.D) {
                                throw e;
                            }
                        }
                        for (int i = 0; i < catelogyList.size(); i++) {

                            try {
                                JDJSONObject catelogyData = catelogyList.getJSONObject(i);
                                Catelogy catelogy = new Catelogy(catelogyData, config.catelogyType);
                                catelogy.level2Cid = config.secondCid;
                                catelogy.level1Cid = config.level1Cid;

                                TipList tipList = CategoryTipHelper.getTipList(catelogy.cId);
                                if (tipList != null && tipList.tips != null) {
                                    catelogy.showTip = true;
                                    catelogy.tips = tipList.tips.get(0);
                                    catelogy.libCategoryTipId = tipList.id;
                                }

                                row.addCatalog(catelogy);
                            } catch (Exception e) {
                                // A failing item is skipped unless OKLog.D is set, in which case
                                // the exception is rethrown.
                                if (OKLog.D) {
                                    throw e;
                                }
                            }
                        }
                        row.secondTitle = config.secondTitle;
                        row.secondLevelId = config.secondCid;
                        // The row is added even if every item failed, because catelogyList was
                        // already known to be non-empty.
                        CategoryRowBuilder.rows.add(row);

                    } else {
                        // Each item can pass through two blocks: the fold block records it in
                        // hidden rows, and the layout block after it decides what is shown.
                        for (int i = 0; i < catelogyListSize; i++) {
                            JDJSONObject catelogyData = catelogyList.getJSONObject(i);
                            Catelogy catelogy = new Catelogy(catelogyData, config.catelogyType);
                            catelogy.level2Cid = config.secondCid;
                            catelogy.level1Cid = config.catelogyLevel1Cid;

                            TipList tipList = CategoryTipHelper.getTipList(catelogy.cId);
                            if (tipList != null && tipList.tips != null) {
                                catelogy.showTip = true;
                                catelogy.tips = tipList.tips.get(0);
                                catelogy.libCategoryTipId = tipList.id;
                            }
                            // Folding applies only when the section is foldable and allTextLayout
                            // holds. With three columns and more than 6 items, index 5 opens the
                            // first hidden row and each later index divisible by 3 opens another.
                            // So 10 items give hidden rows [5], [6,7,8], [9].
                            if (config.foldable && allTextLayout) {
                                if (catelogyListSize > 6 && i >= 5 && config.columnNum == 3) {
                                    // Index 5 is tested separately from i % 3 because it is not a
                                    // multiple of 3 but must still open the first hidden row;
                                    // items that open no row join spreadRow.
                                    if (i % 3 == 0 || i == 5)

                                    {
                                        addSpreadRow(catelogy, false, config);

                                    } else if (spreadRow != null) {
                                        spreadRow.addCatalog(catelogy);
                                    }
                                }
                                //en收纳
                                if (catelogyListSize > 4 && i >= 3 && config.singleColumn) {
                                    addSpreadRow(catelogy, true, config);
                                }
                            }

                            //处理混合布局
                            if (CategoryUtils.allTrue(config.foldable, allTextLayout) && catelogyListSize > 6 && config.columnNum == 3) {
                                if (i <= 5 && CategoryRowBuilder.rows != null) {
                                    // Index 5 itself is not shown here, since it is the first item
                                    // of the hidden rows.
                                    if (i == 5) {
                                        Catelogy spreadAllEntry = new Catelogy();
                                        spreadAllEntry.name = config.chSpreadAllName;
                                        spreadAllEntry.level2Cid = config.secondCid;
                                        spreadAllEntry.level1Cid = config.catelogyLevel1Cid;
                                        spreadAllEntry.action = "chSpreadAllData";
                                        if (currentMixedRow != null)
                                            currentMixedRow.addCatalog(spreadAllEntry);

                                    } else if (i % 3 == 0) {//每行 三个
                                        currentMixedRow = new RightListRow();
                                        currentMixedRow.secondTitle = config.secondTitle;
                                        currentMixedRow.secondLevelId = config.secondCid;
                                        currentMixedRow.type = 2;
                                        currentMixedRow.isMixed = false;
                                        currentMixedRow.addCatalog(catelogy);
                                        CategoryRowBuilder.rows.add(currentMixedRow);
                                    } else {
                                        if (currentMixedRow != null)
                                            currentMixedRow.addCatalog(catelogy);

                                    }
                                }

                            } else if (CategoryUtils.allTrue(config.foldable, allTextLayout) && catelogyListSize > 4 && config.singleColumn) {
                                // Visible part of a folded one-column section: indexes 0 to 2 each
                                // get a one-column row, and at index 3 a row holding only the
                                // spread-all entry (action enSpreadAllData) is added instead of
                                // the item.
                                if (i <= 3 && CategoryRowBuilder.rows != null) {


                                    // A new row is made for every index up to 3, because
                                    // one-column rows hold one entry each.
                                    currentMixedRow = new RightListRow();
                                    currentMixedRow.secondLevelId = config.secondCid;
                                    currentMixedRow.secondTitle = config.secondTitle;
                                    currentMixedRow.mColumnNum = 1;
                                    currentMixedRow.type = 2;
                                    currentMixedRow.isMixed = false;

                                    if (i == 3) {
                                        Catelogy spreadAllEntry = new Catelogy();
                                        spreadAllEntry.name = config.enSpreadAllName;
                                        spreadAllEntry.level2Cid = config.secondCid;
                                        spreadAllEntry.level1Cid = config.catelogyLevel1Cid;
                                        spreadAllEntry.action = "enSpreadAllData";
                                        currentMixedRow.addCatalog(spreadAllEntry);
                                        CategoryRowBuilder.rows.add(currentMixedRow);

                                    } else {
                                        currentMixedRow.addCatalog(catelogy);
                                        CategoryRowBuilder.rows.add(currentMixedRow);
                                    }

                                }
                            } else {
                                // Reached when folding does not apply or the list is too short to
                                // fold. One-column sections get one row per item. Foldable text
                                // layouts get plain three-item rows in input order. All other

                                // sections are split into image and text rows, appended after the
                                // loop.
                                if (CategoryRowBuilder.rows != null) {
                                    // A one-column section that is not folded gets one row per
                                    // item, whether or not the item has an image.
                                    if (config.singleColumn) {
                                        currentMixedRow = new RightListRow();
                                        currentMixedRow.secondTitle = config.secondTitle;
                                        currentMixedRow.secondLevelId = config.secondCid;
                                        currentMixedRow.mColumnNum = 1;
                                        currentMixedRow.type = 2;
                                        currentMixedRow.isMixed = false;
                                        currentMixedRow.addCatalog(catelogy);
                                        CategoryRowBuilder.rows.add(currentMixedRow);
                                    } else if (config.foldable && allTextLayout) {
                                        // Rows of three follow the input index, so 5 items give
                                        // rows [0,1,2] and [3,4].
                                        if (i % 3 == 0) {
                                            currentMixedRow = new RightListRow();
                                            currentMixedRow.secondTitle = config.secondTitle;
                                            currentMixedRow.secondLevelId = config.secondCid;
                                            currentMixedRow.type = 2;
                                            currentMixedRow.isMixed = false;
                                            currentMixedRow.addCatalog(catelogy);
                                            CategoryRowBuilder.rows.add(currentMixedRow);
                                        } else if (currentMixedRow != null)
                                            currentMixedRow.addCatalog(catelogy);
                                    } else if (!TextUtils.isEmpty(catelogy.imgUrl)) {
                                        // Image and text items are grouped separately, each kind
                                        // with its own counter. Items A (image), B (text) and C
                                        // (image) give the image row [A,C] and the text row [B].
                                        if (imageCount % 3 == 0) {
                                            currentImageRow = new RightListRow();
                                            currentImageRow.secondTitle = config.secondTitle;
                                            currentImageRow.secondLevelId = config.secondCid;
                                            currentImageRow.type = 1;
                                            currentImageRow.addCatalog(catelogy);
                                            if (imageRows != null)
                                                imageRows.add(currentImageRow);
                                        } else if (currentImageRow != null)
                                            currentImageRow.addCatalog(catelogy);
                                        imageCount++;
                                    } else {
                                        if (textCount % 3 == 0) {
                                            currentTextRow = new RightListRow();
                                            currentTextRow.secondTitle = config.secondTitle;
                                            currentTextRow.secondLevelId = config.secondCid;
                                            currentTextRow.type = 2;
                                            currentTextRow.addCatalog(catelogy);
                                            if (textRows != null)
                                                textRows.add(currentTextRow);
                                        } else if (currentTextRow != null)
                                            currentTextRow.addCatalog(catelogy);
                                        textCount++;
                                    }
                                }
                            }


                            // Every item first gets its 1-based input index; for items in image
                            // and text rows, assignInnerPositions replaces this after the loop.
                            catelogy.categoryInnerPosition = i + 1;


                        }
                        // In the fold and one-column paths imageRows and textRows stay empty, so
                        // these calls add nothing; otherwise image rows come before text rows.
                        CategoryRowBuilder.rows.addAll(imageRows);
                        CategoryRowBuilder.rows.addAll(textRows);
                        List<RightRowBase> emptySingleColumnRows = new ArrayList<>();

                        // An empty one-column list is passed because one-column rows were already
                        // added to rows directly. Items A (image), B (text) and C (image) first
                        // get 1, 2 and 3, and end as A 1, C 2, B 3.
                        assignInnerPositions(imageRows, textRows, emptySingleColumnRows);


                        // Sets mixed flags and, when only one kind is present, the row types; it
                        // reads the shared lists, so it must follow the loop.
                        applyMixedLayout(config);


                        // Hidden rows are stored only for foldable sections using allTextLayout.
                        // The entry is keyed by secondCid and replaces any earlier list for the
                        // same cid.
                        if (packedRows != null && config.foldable && allTextLayout) {
                            // Closes a three-column fold with a pack-up entry (action
                            // chPackUpAllData), which joins the last hidden row when that row has
                            // room and gets a row of its own otherwise. With 10 items the hidden
                            // rows end with [9, pack-up], and with 8 items with [6,7, pack-up].
                            // With 9 items, (9 - 1) % 3 = 2 means the last row [6,7,8] is full, so
                            // the entry gets a new row.
                            if (catelogyListSize > 6 && config.columnNum == 3) {
                                Catelogy packUpAllEntry = new Catelogy();//三列
                                packUpAllEntry.name = config.chPackUpAllName;
                                packUpAllEntry.level2Cid = config.secondCid;
                                packUpAllEntry.level1Cid = config.catelogyLevel1Cid;
                                packUpAllEntry.action = "chPackUpAllData";
                                if ((catelogyListSize - 1) % 3 != 2) {
                                    if (packedRows.size() > 0 && (packedRows.get(packedRows.size() - 1) instanceof RightListRow))
                                        ((RightListRow) packedRows.get(packedRows.size() - 1)).addCatalog(packUpAllEntry);

                                } else {
                                    RightListRow row = new RightListRow();
                                    row.type = 2;
                                    row.secondTitle = config.secondTitle;
                                    row.secondLevelId = config.secondCid;
                                    row.isMixed = false;
                                    row.addCatalog(packUpAllEntry);
                                    packedRows.add(row);


                                }

                            }
                            // In a one-column fold of more than four items, the pack-up entry
                            // (action enPackUpAllData) always gets a one-column row of its own
                            // after the hidden item rows.
                            if (catelogyListSize > 4 && config.columnNum == 1) {
                                Catelogy packUpAllEntry = new Catelogy();//单列
                                packUpAllEntry.name = config.enPackUpAllName;
                                packUpAllEntry.level2Cid = config.secondCid;
                                packUpAllEntry.level1Cid = config.catelogyLevel1Cid;
                                packUpAllEntry.action = "enPackUpAllData";
                                RightListRow row = new RightListRow();
                                row.secondTitle = config.secondTitle;
                                row.secondLevelId = config.secondCid;
                                row.type = 2;
                                row.mColumnNum = 1;
                                row.isMixed = false;
                                row.addCatalog(packUpAllEntry);
                                packedRows.add(row);

                            }
                            // Nothing is stored when no hidden rows were made, as in a foldable
                            // three-column section of 6 or fewer items; otherwise any earlier list
                            // for the same cid is replaced.
                            if (packedRowsMap != null && packedRows.size() > 0)
                                packedRowsMap.put(config.secondCid, packedRows);


                        }

                    }

                }
            }
        }
    }

    /**
     * Opens a hidden row holding just this item and makes it the current spreadRow, so the
     * following items of a three-column fold can join it, then adds it to packedRows. isSingle
     * marks the row as one-column, and nothing happens when packedRows is null.
     */
    private static void addSpreadRow(Catelogy catelogy, boolean isSingle, CategoryRowConfig config) {
        if (packedRows != null) {
            spreadRow = new RightListRow();
            spreadRow.type = 2;
            spreadRow.isMixed = false;
            spreadRow.addCatalog(catelogy);
            if (isSingle)
                spreadRow.mColumnNum = 1;
            spreadRow.secondLevelId = config.secondCid;
            spreadRow.secondTitle = config.secondTitle;
            packedRows.add(spreadRow);
        }

    }

    /**
     * When a section has both image rows and text rows, every one of them is marked mixed.
     * Otherwise the flag is cleared, and each image row gets type 3 when specialUi is set and type
     * 1 when it is not; text row types stay as they are. With no rows of either kind, nothing
     * changes.
     */
    private static void applyMixedLayout(CategoryRowConfig config) {
        if (imageRows != null && textRows != null) {
            if (imageRows.size() > 0 && textRows.size() > 0) {
                for (int i = 0; i < imageRows.size(); i++) {
                    imageRows.get(i).isMixed = true;
                }
                for (int i = 0; i < textRows.size(); i++) {
                    textRows.get(i).isMixed = true;
                }
            } else {

                for (int i = 0; i < imageRows.size(); i++) {
                    imageRows.get(i).isMixed = false;
                    if (config.specialUi) {
                        imageRows.get(i).type = 3;
                    } else {
                        imageRows.get(i).type = 1;
                    }
                }

                for (int i = 0; i < textRows.size(); i++) {
                    textRows.get(i).isMixed = false;
                }
            }
        }
    }
}
