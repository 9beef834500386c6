// Stand-in for the app's server (no real server is available): an answer {"code","msg","data"}.
package com.bralarex.lfs.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class Reply {
    public final int code;
    public final String msg;
    public final Object data;

    private Reply(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(0, "成功", data);
    }

    public static Reply ok(Object data, String msg) {
        return new Reply(0, msg, data);
    }

    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    public static Reply of(int code, String msg, Object data) {
        return new Reply(code, msg, data);
    }

    public static Reply notLogin() {
        return new Reply(112, "请先登录", null);
    }

    public String toJson() {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        if (data != null) o.put("data", data);
        return JSON.toJSONString(o);
    }
}
