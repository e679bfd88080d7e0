package standin;

import com.alibaba.fastjson.JSONObject;

/**
 * One app API request: the envelope and its datas.
 */
public class Req {

    public final JSONObject body;
    public final JSONObject datas;

    Req(JSONObject body) {
        this.body = body;
        JSONObject d = body.getJSONObject("datas");
        this.datas = d == null ? new JSONObject() : d;
    }

    public String reqType() {
        return body.getString("reqType");
    }

    /** A datas field, or "" when absent. */
    public String str(String key) {
        String v = datas.getString(key);
        return v == null ? "" : v.trim();
    }

    /** A datas field that must be given. */
    public String need(String key, String message) {
        String v = str(key);
        if (v.isEmpty()) {
            throw new Fail(message);
        }
        return v;
    }

    public int num(String key, int fallback) {
        String v = str(key);
        try {
            return v.isEmpty() ? fallback : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The signed-in user the envelope names; refuses the request without one. */
    public Store.User user() {
        String id = body.getString("userId");
        String given = datas.getString("passengerId");
        if (id == null || id.isEmpty()) {
            id = given;
        } else if (given != null && !given.isEmpty() && !given.equals(id)) {
            throw new Fail(403, "用户信息不一致");
        }
        Store.User user = id == null ? null : Store.get().users.get(id);
        if (user == null) {
            throw new Fail(401, "请先登录");
        }
        return user;
    }
}
