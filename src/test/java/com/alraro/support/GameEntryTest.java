/*
 * Enters a third-party game for a seeded user and checks three things: the returned page URL is on
 * the configured host, the entry carries the wallet balance, and the page's HTML names the game
 * and shows that balance. The balance is fetched first through a polling retry loop. The enterGame
 * reply is then parsed and its page is loaded with a plain HttpURLConnection.
 */
package com.alraro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class GameEntryTest {

    @Test
    public void enteringAThirdPartyGameGivesAPageOnTheStandInWithTheGameAndThePlayersBalance() throws Exception {
        // the seeded user 10001 and the game ddz (stubs/backend/seed.json)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        // The balance is read before entering the game, so the entry reply and the page are
        // compared against the same figure.
        Sessions.Reply balance = balance();

        Sessions.Reply entry = new Sessions.Reply();
        CommonHttpApi.enterGame("youyou", "ddz", "youyou", Sessions.into(entry));
        Sessions.waitFor(() -> entry.code != null);
        // The reply's msg is the assertion message, so a nonzero code fails with the server's
        // reason.
        assertEquals(entry.msg, Integer.valueOf(0), entry.code);
        JSONObject item = JSON.parseObject(entry.info[0]);
        String purl = item.getString("purl");
        assertTrue(purl, purl.startsWith(System.getProperty("alraro.host")));
        // The balance arrives as a string in the balance reply and as a float in the entry item,
        // so the two are compared within 0.001.
        assertEquals(Float.parseFloat(balance.info[0]), item.getFloat("balance"), 0.001f);

        HttpURLConnection page = (HttpURLConnection) new URL(purl).openConnection();
        assertEquals(200, page.getResponseCode());
        String html;
        try (InputStream in = page.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("<h1>斗地主</h1>"));
        assertTrue(html, html.contains("余额：" + balance.info[0]));
    }

    /** The wallet balance (Sync.Balance is signed with the security config, which the app fetches first). */
    private static Sessions.Reply balance() throws InterruptedException {
        // A one-element array lets the lambda replace the reply it polls, because locals captured
        // by a lambda must be effectively final.
        Sessions.Reply[] last = new Sessions.Reply[1];
        Sessions.waitFor(() -> {
            if (last[0] != null && last[0].code != null && last[0].code == 0) {
                return true;
            }
            // A new request is sent only when there has been no request yet or the last one
            // answered with a nonzero code. A reply whose code is still null is left to finish,
            // and polling ends once a code of 0 arrives.
            if (last[0] == null || last[0].code != null) {
                last[0] = new Sessions.Reply();
                CommonHttpApi.getBalance(Sessions.into(last[0]));
            }
            return false;
        });
        return last[0];
    }
}
