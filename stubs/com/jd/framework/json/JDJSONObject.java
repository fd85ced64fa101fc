// Host stand-in: the host's JSON object, over fastjson's JSONObject (opt* read with defaults).
package com.jd.framework.json;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class JDJSONObject extends JSONObject {

    public JDJSONObject() {
        super();
    }

    /** Wraps the map itself: changes through either object show in both. */
    public JDJSONObject(Map<String, Object> map) {
        super(map);
    }

    /** The value as text; "" when absent or JSON null. */
    public String optString(String key) {
        return optString(key, "");
    }

    public String optString(String key, String defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : value.toString();
    }

    /** The array under the key, sharing its list; null when absent or not an array. */
    @SuppressWarnings("unchecked")
    public JDJSONArray optJSONArray(String key) {
        Object value = get(key);
        if (value instanceof JDJSONArray) {
            return (JDJSONArray) value;
        }
        return value instanceof List ? new JDJSONArray((List<Object>) value) : null;
    }

    public int optInt(String key) {
        return optInt(key, 0);
    }

    public int optInt(String key, int defaultValue) {
        try {
            Integer value = getInteger(key);
            return value == null ? defaultValue : value;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public long optLong(String key) {
        try {
            Long value = getLong(key);
            return value == null ? 0L : value;
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public boolean optBoolean(String key) {
        try {
            Boolean value = getBoolean(key);
            return value != null && value;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
