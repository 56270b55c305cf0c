/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the
 * profile edits (User.updateFields: EditProfileActivity, EditNameActivity, EditSignActivity, EditSexActivity) kept in the
 * user record, and the system messages (Message.getSystemNotice: SystemInfoPageHelper), kept in the
 * seed's "system_notices" list, each for the member its if_uid names.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ProfileServices {


    private ProfileServices() {
    }

    static void register(Backend b) {
        b.register("User.updateFields", ProfileServices::updateFields);
        b.register("Message.getSystemNotice", ProfileServices::systemNotices);
    }

    /**
     * fields: a JSON object text of the edited fields (user_nicename, signature, location, birthday, sex),
     * each kept and answered back by User.getBaseInfo. The nickname is kept under the record's
     * user_nickname, which User.getBaseInfo answers. info[0]: {"msg": ...}.
     */
    private static Handler.Reply updateFields(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        JSONObject fields;
        try {
            fields = JSON.parseObject(p.get("fields"));
        } catch (JSONException e) {
            fields = null;
        }
        if (fields == null || fields.isEmpty()) {
            return Handler.Reply.fail(1001, "信息错误");
        }
        synchronized (s) {
            if (fields.containsKey("user_nicename")) {
                user.put("user_nickname", fields.getString("user_nicename"));
            }
            if (fields.containsKey("signature")) {
                user.put("signature", fields.getString("signature"));
            }
            for (String key : new String[]{"location", "birthday"}) {
                if (fields.containsKey(key)) {
                    user.put(key, fields.getString(key));
                }
            }
            if (fields.containsKey("sex")) {
                user.put("sex", fields.getIntValue("sex"));
            }
        }
        JSONObject info = new JSONObject();
        info.put("msg", "修改成功");
        return Handler.Reply.ok(info);
    }

    /** The user's system messages, one NoticeBean ({id, type, content, if_uid}) per info element. */
    private static Handler.Reply systemNotices(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        List<Object> out = new ArrayList<>();
        JSONArray all = s.data().getJSONArray("system_notices");
        if (all != null) {
            for (int i = 0; i < all.size(); i++) {
                JSONObject notice = all.getJSONObject(i);
                if (user.getString("uid").equals(notice.getString("if_uid"))) {
                    out.add(JSON.parseObject(notice.toJSONString()));
                }
            }
        }
        return new Handler.Reply(0, "", out);
    }

}
