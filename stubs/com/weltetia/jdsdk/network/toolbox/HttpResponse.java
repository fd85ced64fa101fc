// Host stand-in: an answer of the host's network layer, parsed with fastjson.
package com.weltetia.jdsdk.network.toolbox;

import com.alibaba.fastjson.JSON;
import com.jd.framework.json.JDJSONObject;

public class HttpResponse {
    private final JDJSONObject fastJsonObject;

    /** @param json the answer's JSON object text */
    public HttpResponse(String json) {
        fastJsonObject = new JDJSONObject(JSON.parseObject(json));
    }

    public JDJSONObject getFastJsonObject() {
        return fastJsonObject;
    }
}
