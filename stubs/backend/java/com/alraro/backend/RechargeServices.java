/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the
 * recharge order (Charge.getchargeorders: CommonHttpApi.createYipayOrder, from ChargeActivity and
 * the pay tab). The order is kept in the seed's charge "orders" list, unpaid: paying is the
 * billing service's part (a stand-in that pays nothing), so the balance does not change here.
 * A typed amount comes as the package "101" (MainPayViewHolder.buildCoinBean): an order of that money,
 * its coins the same number, as the app's bean gives them.
 * User.chongzhilog (RechargeRecordActivity): the user's orders, newest first, as RechargeRecordBean
 * ({id, uid, touid, orderno, money, coin, coin_give, status, type, trade_no, addtime, ambient}).
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RechargeServices {

    private RechargeServices() {
    }

    static void register(Backend b) {
        b.register("Charge.getchargeorders", RechargeServices::createOrder);
        b.register("User.chongzhilog", RechargeServices::records);
    }

    private static Handler.Reply records(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        List<Object> mine = new ArrayList<>();
        synchronized (s) {
            JSONArray orders = s.data().getJSONObject("charge").getJSONArray("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JSONObject order = orders.getJSONObject(i);
                if (!user.getString("uid").equals(order.getString("uid"))) {
                    continue;
                }
                JSONObject r = new JSONObject(true);
                r.put("id", String.valueOf(i + 1));
                r.put("uid", order.getString("uid"));
                r.put("touid", order.getString("uid"));
                r.put("orderno", order.getString("orderno"));
                r.put("money", order.getString("money"));
                r.put("coin", order.getString("coin"));
                r.put("coin_give", order.getString("give"));
                r.put("status", order.getString("status"));
                r.put("type", order.getString("paytypecode"));
                r.put("trade_no", "");
                r.put("addtime", order.getString("addtime") == null ? "" : order.getString("addtime"));
                r.put("ambient", "");
                mine.add(r);
            }
        }
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(p.get("p").trim()));
        } catch (RuntimeException e) {
            page = 1;
        }
        int from = (page - 1) * 20;
        return Handler.Reply.ok(from >= mine.size() ? new Object[0] : mine.subList(from, Math.min(mine.size(), from + 20)).toArray());
    }

    /**
     * moneylistid: a package of the charge rules, money: its price, paytypecode and channelid: how
     * the user pays. info: {"purl": the pay page, "orderno": ...}.
     */
    private static Handler.Reply createOrder(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        JSONObject charge = s.data().getJSONObject("charge");
        JSONObject coin = CUSTOM_PACKAGE.equals(p.get("moneylistid"))
                ? typedPackage(p.get("money")) : findPackage(charge, p.get("moneylistid"));
        if (coin == null) {
            return Handler.Reply.fail(1001, "充值金额不存在");
        }
        if (!sameAmount(coin.getString("money"), p.get("money"))) {
            return Handler.Reply.fail(1002, "充值金额错误");
        }
        JSONObject order = new JSONObject(true);
        synchronized (s) {
            JSONArray orders = charge.getJSONArray("orders");
            if (orders == null) {
                orders = new JSONArray();
                charge.put("orders", orders);
            }
            order.put("orderno", user.getString("uid") + "_" + (orders.size() + 1));
            order.put("uid", user.getString("uid"));
            order.put("money", coin.getString("money"));
            order.put("coin", coin.getString("coin"));
            order.put("give", coin.getString("give"));
            order.put("paytypecode", p.get("paytypecode"));
            order.put("channelid", p.get("channelid"));
            order.put("status", "0");
            order.put("addtime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            orders.add(order);
        }
        JSONObject info = new JSONObject(true);
        info.put("purl", charge.getString("pay_url") + "?orderno=" + order.getString("orderno"));
        info.put("orderno", order.getString("orderno"));
        return Handler.Reply.okObject(info);
    }

    /** The package id the pay tab sends for a typed amount. */
    private static final String CUSTOM_PACKAGE = "101";

    /** A typed amount as a package: that money, as many coins, nothing given; null unless a positive number. */
    private static JSONObject typedPackage(String money) {
        try {
            BigDecimal amount = new BigDecimal(money.trim());
            if (amount.signum() <= 0) {
                return null;
            }
            JSONObject coin = new JSONObject(true);
            coin.put("money", amount.toPlainString());
            coin.put("coin", amount.toPlainString());
            coin.put("give", "0");
            return coin;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JSONObject findPackage(JSONObject charge, String id) {
        JSONArray rules = charge.getJSONArray("rules");
        for (int i = 0; rules != null && i < rules.size(); i++) {
            JSONArray list = rules.getJSONObject(i).getJSONArray("moneylist");
            for (int j = 0; list != null && j < list.size(); j++) {
                if (list.getJSONObject(j).getString("id").equals(id)) {
                    return list.getJSONObject(j);
                }
            }
        }
        return null;
    }

    private static boolean sameAmount(String a, String b) {
        try {
            return new BigDecimal(a).compareTo(new BigDecimal(b)) == 0;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
