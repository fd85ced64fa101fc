// Host stand-in: the portal server the host's network layer talks to. It answers the category page's
// function ids from the JSON data file named by the system property category.portal.data (default
// stubs/portal-sample.json); category.portal.down=true fails every request. The file is read anew for
// each request, and unknown function ids fail.
package com.weltetia.jdsdk.network.toolbox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalPortal {
    /** Function ids the portal was asked for, in order (answers from the local cache are not asked). */
    public static final List<String> ASKED = new CopyOnWriteArrayList<>();

    private LocalPortal() {
    }

    /** The answer's JSON object text, or null when the portal fails the request. */
    static String answer(HttpSetting setting) throws IOException {
        ASKED.add(setting.functionId);
        if (Boolean.getBoolean("category.portal.down") || setting.functionId == null) {
            return null;
        }
        String path = System.getProperty("category.portal.data", "stubs/portal-sample.json");
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8),
                Feature.OrderedField);
        JSONObject answer = new JSONObject(true);
        switch (setting.functionId) {
            case "entranceCatalog":
                answer.put("catalogSortEventId", data.get("catalogSortEventId"));
                answer.put("catalogTopNum", data.get("catalogTopNum"));
                answer.put("catelogyList", data.get("firstLevel"));
                break;
            case "getCmsPromotionsListByCatelogyID":
                JSONObject promotions = entry(data, "promotions", setting.params.getString("catelogyID"));
                if (promotions != null) {
                    answer = promotions;
                }
                break;
            case "recommendCatalog":
                answer.put("data", orEmpty(data.getJSONArray("recommend")));
                break;
            case "secondCatalog":
                answer.put("data", orEmpty(entry(data, "sections", setting.params.getString("catelogyId"))));
                break;
            default:
                return null;
        }
        return answer.toJSONString();
    }

    /** data[group][key], or null when either is missing. */
    @SuppressWarnings("unchecked")
    private static <T> T entry(JSONObject data, String group, String key) {
        JSONObject byKey = data.getJSONObject(group);
        return byKey == null || key == null ? null : (T) byKey.get(key);
    }

    private static JSONArray orEmpty(JSONArray array) {
        return array == null ? new JSONArray() : array;
    }
}
