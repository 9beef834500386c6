// Stand-in for the app's server (no real server is available): one request's form fields.
package com.bralarex.lfs.stub;

import java.util.Map;

public class Req {
    public final Map<String, String> params;
    private final State state;

    Req(Map<String, String> params, State state) {
        this.params = params;
        this.state = state;
    }

    public String get(String k) {
        return params.get(k);
    }

    public int getInt(String k, int def) {
        String v = params.get(k);
        if (v == null || v.isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The user whose token is the "token" field, or null. */
    public State.User user() {
        return state.userByToken(params.get("token"));
    }
}
