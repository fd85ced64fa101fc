// Host stand-in: the host's static JSON helper; parseArray and the rest come from fastjson's JSON.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;

public abstract class JDJSON extends JSON {
}
