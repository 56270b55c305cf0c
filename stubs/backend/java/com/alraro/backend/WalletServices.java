/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the
 * wallet's cash accounts (User.getUserAccountList, User.addCashAccount, User.deleteCashAccount),
 * kept per user in the seed's "cash_accounts" object (uid -> list of accounts) in memory.
 * Each reply has the shape CashActivity and AddAccountPopup read: one CashAccountBean
 * ({id, type, account, name}) per info element.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

final class WalletServices {


    private WalletServices() {
    }

    static void register(Backend b) {
        b.register("User.getUserAccountList", (p, s) -> {
            JSONArray accounts = accounts(p, s);
            return accounts == null ? Handler.Reply.loginInvalid() : Handler.Reply.ok(accounts.toArray());
        });
        b.register("User.addCashAccount", (p, s) -> {
            JSONArray accounts = accounts(p, s);
            if (accounts == null) {
                return Handler.Reply.loginInvalid();
            }
            String account = p.get("account");
            if (account == null || account.trim().isEmpty()) {
                return Handler.Reply.fail(1001, "请输入账号");
            }
            JSONObject item = new JSONObject();
            item.put("id", String.valueOf(nextId(s)));
            item.put("type", parseType(p.get("type")));
            item.put("account", account.trim());
            item.put("name", p.get("name"));
            item.put("account_bank", p.get("account_bank"));
            accounts.add(item);
            return Handler.Reply.okMsg("添加成功", item);
        });
        b.register("User.deleteCashAccount", (p, s) -> {
            JSONArray accounts = accounts(p, s);
            if (accounts == null) {
                return Handler.Reply.loginInvalid();
            }
            String id = p.get("id");
            boolean removed = accounts.removeIf(o -> ((JSONObject) o).getString("id").equals(id));
            return removed ? Handler.Reply.okMsg("删除成功") : Handler.Reply.fail(1002, "账号不存在");
        });
    }

    /** The signed-in user's account list (live), or null when uid and token don't match. */
    private static JSONArray accounts(Map<String, String> p, State s) {
        if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
            return null;
        }
        synchronized (s) {
            JSONObject all = s.data().getJSONObject("cash_accounts");
            if (all == null) {
                all = new JSONObject();
                s.data().put("cash_accounts", all);
            }
            JSONArray list = all.getJSONArray(p.get("uid"));
            if (list == null) {
                list = new JSONArray();
                all.put(p.get("uid"), list);
            }
            return list;
        }
    }

    private static synchronized int nextId(State s) {
        int max = 0;
        for (Object list : s.data().getJSONObject("cash_accounts").values()) {
            for (Object o : (JSONArray) list) {
                max = Math.max(max, Integer.parseInt(((JSONObject) o).getString("id")));
            }
        }
        return max + 1;
    }

    private static int parseType(String type) {
        try {
            return Integer.parseInt(type);
        } catch (NumberFormatException | NullPointerException e) {
            return 1;
        }
    }

}
