package com.alraro.testing;

import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.UserSession;

import java.util.function.BooleanSupplier;

/**
 * Test preconditions through the app's own API client against the backend stand-in: a user registered or
 * logged in, its session kept as the login screens keep it. And waiting for the app's replies.
 */
public final class Sessions {

    private Sessions() {
    }

    /** Runs the main looper (where the app's replies arrive) until the condition holds, at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AppTestRunner.waitUntil(condition);
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The reply of a request: code, msg, info. */
    public static final class Reply {
        public Integer code;
        public String msg;
        public String[] info;
    }

    public static ApiCallback into(final Reply reply) {
        return new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                reply.msg = msg;
                reply.info = info;
                reply.code = code;
            }
        };
    }

    public static Reply login(String account, String password) throws InterruptedException {
        Reply reply = new Reply();
        ApiClient2.loginByPassword(account, password, "86", into(reply));
        waitFor(() -> reply.code != null);
        keep(reply);
        return reply;
    }

    /** A new user, logged in. */
    public static Reply register(String account, String password) throws InterruptedException {
        Reply reply = new Reply();
        ApiClient2.register(account, "test-device", password, password, "", into(reply));
        waitFor(() -> reply.code != null);
        assertTrue(reply.msg, reply.code == 0);
        keep(reply);
        return reply;
    }

    private static void keep(Reply reply) {
        if (reply.code == 0) {
            JSONObject obj = JSON.parseObject(reply.info[0]);
            UserSession.getInstance().saveSession(obj.getString("id"), obj.getString("token"), true);
        }
    }
}
