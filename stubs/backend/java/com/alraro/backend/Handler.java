package com.alraro.backend;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * One service of the stand-in backend. It gets the request's parameters (query and form merged,
 * decoded) and the server state, and returns what goes into {@code data}: code, msg and the info
 * list.
 */
@FunctionalInterface
public interface Handler {

    Reply handle(Map<String, String> params, State state) throws Exception;

    /** The {@code data} part of a reply: {@code {"code":..,"msg":..,"info":[..]}}. */
    record Reply(int code, String msg, List<?> info) {

        public Reply {
            msg = msg == null ? "" : msg;
            info = info == null ? Collections.emptyList() : info;
        }

        /** code 0, empty msg, the given info elements. */
        public static Reply ok(Object... info) {
            return new Reply(0, "", Arrays.asList(info));
        }

        /** code 0 with a message, e.g. "操作成功". */
        public static Reply okMsg(String msg, Object... info) {
            return new Reply(0, msg, Arrays.asList(info));
        }

        /** A failure with details in info (e.g. code 1002, a banned account: ban_reason, ban_tip). */
        public static Reply failWith(int code, String msg, Object... info) {
            return new Reply(code, msg, Arrays.asList(info));
        }

        /** code 0 with info as one object rather than a list (the lottery's issue, play and bet replies). */
        public static Reply okObject(Object info) {
            return new Reply(0, "", new InfoObject(info));
        }

        /**
         * code 0 with a message and its payload under {@code data} instead of {@code info}
         * ({@code {"code":0,"msg":..,"data":{..}}}: the reply CommonHttpApi.exchangeDiamond reads).
         */
        public static Reply okData(String msg, Object data) {
            return new Reply(0, msg, new DataObject(data));
        }

        /** The code ApiCallback hands to onLoginInvalid: the uid and token don't match a session. */
        public static final int LOGIN_INVALID = 700;

        /** The reply to a request whose uid and token don't match (code 700). */
        public static Reply loginInvalid() {
            return fail(LOGIN_INVALID, "您的登录状态失效，请重新登录");
        }

        /** A failure: non-zero code, a message, empty info. */
        public static Reply fail(int code, String msg) {
            return new Reply(code, msg, Collections.emptyList());
        }
    }

    /** An info written as the object itself instead of a list (see {@link Reply#okObject}). */
    class InfoObject extends java.util.AbstractList<Object> {
        final Object value;

        InfoObject(Object value) {
            this.value = value;
        }

        @Override
        public Object get(int index) {
            return value;
        }

        @Override
        public int size() {
            return 1;
        }
    }

    /** A payload written under {@code data} instead of {@code info} (see {@link Reply#okData}). */
    final class DataObject extends InfoObject {
        DataObject(Object value) {
            super(value);
        }
    }
}
