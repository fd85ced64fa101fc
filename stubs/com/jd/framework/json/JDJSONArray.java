// Host stand-in: the host's JSON array, over fastjson's JSONArray (objects come back as JDJSONObject).
package com.jd.framework.json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class JDJSONArray extends JSONArray {

    public JDJSONArray() {
        super();
    }

    /** Wraps the list itself: changes through either array show in both. */
    public JDJSONArray(List<Object> list) {
        super(list);
    }

    @Override
    public JDJSONObject getJSONObject(int index) {
        JSONObject value = super.getJSONObject(index);
        if (value == null || value instanceof JDJSONObject) {
            return (JDJSONObject) value;
        }
        return new JDJSONObject(value);
    }

    /** The object at the index, sharing its map; null when out of range or not an object. */
    @SuppressWarnings("unchecked")
    public JDJSONObject optJSONObject(int index) {
        Object value = index >= 0 && index < size() ? get(index) : null;
        if (value instanceof JDJSONObject) {
            return (JDJSONObject) value;
        }
        return value instanceof Map ? new JDJSONObject((Map<String, Object>) value) : null;
    }
}
