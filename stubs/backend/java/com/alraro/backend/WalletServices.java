/*
 * Part of the stand-in for the app's backend server (stubs/backend), written for this build: the
 * wallet's cash accounts (User.getUserAccountList, User.addCashAccount, User.deleteCashAccount),
 * kept per user in the seed's "cash_accounts" object (uid -> list of accounts) in memory.
 * Each reply has the shape CashActivity and AddAccountPopup read: one CashAccountBean
 * ({id, type, account, name}) per info element.
 * Withdrawals (MyWalletActivity, WithdrawalMoneyActivity, CashRecordActivity): User.getProfit (the
 * withdrawable "votes": the wallet balance, Sync.Balance's; "votestotal" and the seed's cash "tips"),
 * User.getCashConfig (the seed's cash "cash_min"), User.verifyPayPassword (the user's "pay_pass"),
 * User.setPayPassword (sets "pay_pass" to "pass"; an "oldpass" the app sends must match the one kept),
 * User.doCash (to one of the user's accounts, from cash_min up to the balance: the balance falls and a
 * record is kept in the seed's cash "records"), User.getCashRecord (the user's records, newest first),
 * User.cancelCash (a record of the user's still under review (status 0) becomes cancelled (3), its money
 * back in the balance), User.getWithdrawalWayList (WithdrawalActivity: the seed's cash "ways").
 * Game wallets (LineConversion): Gameapi.getmylist (the seed's "game_wallets" games: {biaoshi, type,
 * code}), Gameapi.getbalance ({balance} of the user's wallet in a game), Gameapi.transfer (type "0" moves
 * money from the wallet balance into the game, "1" back; refused above what the side it leaves holds);
 * Gameapi.guiji and Gameapi.huishou (HomeServices) move all of them back (collectGames).
 * Sync.Exchange (ExchangeDiamondDialog): wallet balance into whole diamonds ("coin") at the dialog's ten per
 * unit, signed as ApiConfig.signExchange, refused above the balance; its result sits under data.data.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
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
        registerCash(b);
    }

    static void registerCash(Backend b) {
        b.register("User.getProfit", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            JSONObject o = new JSONObject(true);
            o.put("votes", amount(user.getString("balance")).toPlainString());
            o.put("votestotal", amount(user.getString("votestotal")).toPlainString());
            o.put("tips", s.data().getJSONObject("cash").getString("tips"));
            return Handler.Reply.ok(o);
        });
        b.register("User.verifyPayPassword", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            String pass = user.getString("pay_pass");
            return pass != null && !pass.isEmpty() && pass.equals(p.get("paypass"))
                    ? Handler.Reply.okMsg("验证成功") : Handler.Reply.fail(1001, "支付密码错误");
        });
        b.register("User.setPayPassword", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            String pass = p.get("pass");
            if (pass == null || pass.length() != 6) {
                return Handler.Reply.fail(1001, "支付密码必须为6位数字");
            }
            String old = p.get("oldpass");
            synchronized (s) {
                if (old != null && !old.isEmpty() && !old.equals(user.getString("pay_pass"))) {
                    return Handler.Reply.fail(1002, "原支付密码错误");
                }
                user.put("pay_pass", pass);
            }
            JSONObject info = new JSONObject();
            info.put("msg", "设置成功");
            return Handler.Reply.ok(info);
        });
        b.register("User.getCashConfig", (p, s) -> {
            if (s.authorizedUser(p.get("uid"), p.get("token")) == null) {
                return Handler.Reply.loginInvalid();
            }
            JSONObject o = new JSONObject(true);
            o.put("cash_min", s.data().getJSONObject("cash").getString("cash_min"));
            return Handler.Reply.ok(o);
        });
        b.register("User.doCash", WalletServices::doCash);
        b.register("User.getCashRecord", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            List<Object> mine = new ArrayList<>();
            JSONArray records = s.data().getJSONObject("cash").getJSONArray("records");
            synchronized (s) {
                for (int i = records.size() - 1; i >= 0; i--) {
                    if (user.getString("uid").equals(records.getJSONObject(i).getString("uid"))) {
                        mine.add(records.getJSONObject(i).clone());
                    }
                }
            }
            int from = (page(p.get("p")) - 1) * 20;
            return Handler.Reply.ok(from >= mine.size() ? new Object[0]
                    : mine.subList(from, Math.min(mine.size(), from + 20)).toArray());
        });
        b.register("User.cancelCash", WalletServices::cancelCash);
        b.register("User.getWithdrawalWayList", (p, s) -> s.authorizedUser(p.get("uid"), p.get("token")) == null
                ? Handler.Reply.loginInvalid() : Handler.Reply.ok(JSONArray.parseArray(s.data().getJSONObject("cash").getJSONArray("ways").toJSONString()).toArray()));
        b.register("Gameapi.getmylist", (p, s) -> s.authorizedUser(p.get("uid"), p.get("token")) == null
                ? Handler.Reply.loginInvalid() : Handler.Reply.ok(JSONArray.parseArray(s.data().getJSONArray("game_wallets").toJSONString()).toArray()));
        b.register("Gameapi.getbalance", (p, s) -> {
            JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
            if (user == null) {
                return Handler.Reply.loginInvalid();
            }
            if (!isGame(s, p.get("biaoshi"))) {
                return Handler.Reply.fail(1001, "游戏不存在");
            }
            JSONObject o = new JSONObject(true);
            o.put("balance", gameBalance(user, p.get("biaoshi")).toPlainString());
            return Handler.Reply.ok(o);
        });
        b.register("Gameapi.transfer", WalletServices::transfer);
        b.register("Sync.Exchange", WalletServices::exchange);
    }

    /** Diamonds per unit of money, as ExchangeDiamondDialog shows them. */
    private static final BigDecimal DIAMONDS_PER_UNIT = BigDecimal.TEN;

    private static Handler.Reply exchange(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("user_id"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        BigDecimal money = amount(p.get("amount"));
        // signed with the amount as the app writes it: "30" for 30.0, "12.5" for 12.5
        String amountKey = money.signum() == 0 ? "0" : money.stripTrailingZeros().toPlainString();
        JSONObject security = s.security();
        String text = String.join("|", security.getString("sign_salt"), security.getString("sync_api_key"),
                p.get("user_id"), amountKey, p.get("timestamp"));
        String sign = p.get("sign");
        if (sign == null || !sign.equalsIgnoreCase(Backend.sha256Hex(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)))) {
            return Handler.Reply.fail(1001, "签名错误");
        }
        if (money.signum() <= 0) {
            return Handler.Reply.fail(1002, "请输入正确的金额");
        }
        JSONObject o = new JSONObject(true);
        synchronized (s) {
            BigDecimal balance = amount(user.getString("balance"));
            if (money.compareTo(balance) > 0) {
                return Handler.Reply.fail(1003, "余额不足");
            }
            // whole diamonds, as the dialog shows them (12.34 gives 123) and Sync.Balance's "coin" is read
            BigDecimal diamonds = money.multiply(DIAMONDS_PER_UNIT).setScale(0, java.math.RoundingMode.DOWN);
            BigDecimal coin = amount(user.getString("coin")).add(diamonds);
            user.put("balance", balance.subtract(money).toPlainString());
            user.put("coin", coin.toPlainString());
            o.put("new_balance", balance.subtract(money));
            o.put("new_coin", coin);
            o.put("diamond_got", diamonds);
        }
        return Handler.Reply.okData("兑换成功", o);
    }

    private static Handler.Reply doCash(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        String pass = user.getString("pay_pass");
        if (pass == null || pass.isEmpty() || !pass.equals(p.get("paypass"))) {
            return Handler.Reply.fail(1001, "支付密码错误");
        }
        JSONObject account = null;
        for (Object o : accounts(p, s)) {
            if (((JSONObject) o).getString("id").equals(p.get("accountid"))) {
                account = (JSONObject) o;
            }
        }
        if (account == null) {
            return Handler.Reply.fail(1002, "请先绑定提现账户");
        }
        BigDecimal money = amount(p.get("money"));
        String min = s.data().getJSONObject("cash").getString("cash_min");
        if (money.signum() <= 0 || money.compareTo(amount(min)) < 0) {
            return Handler.Reply.fail(1003, "最低提现额度为" + min + "元");
        }
        synchronized (s) {
            BigDecimal balance = amount(user.getString("balance"));
            if (money.compareTo(balance) > 0) {
                return Handler.Reply.fail(1004, "可提现余额不足");
            }
            user.put("balance", balance.subtract(money).toPlainString());
            JSONArray records = s.data().getJSONObject("cash").getJSONArray("records");
            JSONObject record = new JSONObject(true);
            record.put("id", String.valueOf(records.size() + 1));
            record.put("uid", user.getString("uid"));
            record.put("money", money.toPlainString());
            record.put("votes", money.toPlainString());
            record.put("account", account.getString("account"));
            record.put("type", account.getString("type"));
            record.put("status", 0);
            record.put("addtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            record.put("uptime", "");
            records.add(record);
        }
        return Handler.Reply.okMsg("提现申请已提交");
    }

    private static Handler.Reply cancelCash(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        synchronized (s) {
            for (Object o : s.data().getJSONObject("cash").getJSONArray("records")) {
                JSONObject record = (JSONObject) o;
                if (record.getString("id").equals(p.get("id")) && user.getString("uid").equals(record.getString("uid"))) {
                    if (record.getIntValue("status") != 0) {
                        return Handler.Reply.fail(1002, "该提现已处理，无法撤销");
                    }
                    record.put("status", 3);
                    record.put("uptime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                    user.put("balance", amount(user.getString("balance")).add(amount(record.getString("money"))).toPlainString());
                    return Handler.Reply.okMsg("撤销成功");
                }
            }
        }
        return Handler.Reply.fail(1001, "提现记录不存在");
    }

    private static Handler.Reply transfer(Map<String, String> p, State s) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        String game = p.get("biaoshi");
        if (!isGame(s, game)) {
            return Handler.Reply.fail(1001, "游戏不存在");
        }
        BigDecimal money = amount(p.get("money"));
        if (money.signum() <= 0) {
            return Handler.Reply.fail(1002, "请输入正确的金额");
        }
        boolean in = "0".equals(p.get("type"));
        synchronized (s) {
            BigDecimal balance = amount(user.getString("balance"));
            BigDecimal inGame = gameBalance(user, game);
            if (money.compareTo(in ? balance : inGame) > 0) {
                return Handler.Reply.fail(1003, "余额不足");
            }
            user.put("balance", (in ? balance.subtract(money) : balance.add(money)).toPlainString());
            JSONObject wallets = user.getJSONObject("game_wallets");
            if (wallets == null) {
                wallets = new JSONObject(true);
                user.put("game_wallets", wallets);
            }
            wallets.put(game, (in ? inGame.add(money) : inGame.subtract(money)).toPlainString());
        }
        return Handler.Reply.okMsg("转换成功");
    }

    /** Gameapi.guiji, Gameapi.huishou: every game wallet of the user's back into the wallet balance; msg is the reply's. */
    static Handler.Reply collectGames(Map<String, String> p, State s, String msg) {
        JSONObject user = s.authorizedUser(p.get("uid"), p.get("token"));
        if (user == null) {
            return Handler.Reply.loginInvalid();
        }
        synchronized (s) {
            JSONObject wallets = user.getJSONObject("game_wallets");
            if (wallets != null) {
                BigDecimal balance = amount(user.getString("balance"));
                for (String game : wallets.keySet()) {
                    balance = balance.add(gameBalance(user, game));
                    wallets.put(game, "0");
                }
                user.put("balance", balance.toPlainString());
            }
        }
        return Handler.Reply.okMsg(msg);
    }

    private static boolean isGame(State s, String biaoshi) {
        for (Object o : s.data().getJSONArray("game_wallets")) {
            if (((JSONObject) o).getString("biaoshi").equals(biaoshi)) {
                return true;
            }
        }
        return false;
    }

    private static BigDecimal gameBalance(JSONObject user, String game) {
        JSONObject wallets = user.getJSONObject("game_wallets");
        return amount(wallets == null ? null : wallets.getString(game));
    }

    private static BigDecimal amount(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static int page(String p) {
        try {
            return Math.max(1, Integer.parseInt(p.trim()));
        } catch (RuntimeException e) {
            return 1;
        }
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
