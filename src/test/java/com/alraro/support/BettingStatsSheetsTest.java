/*
 * Checks that the bet-statistics view model fills its UI state with the hot/cold, miss and trend
 * sheets for one position over the last 30 draws. Each fetch is asynchronous, so every call is
 * followed by a Sessions.waitFor on the matching UI-state field before that field is read. The
 * three fetches run one after another on the same view model, after initPage has given it the game
 * and the session.
 */
package com.alraro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.alraro.main.bean.HotColdData;
import com.alraro.main.bean.HotColdItem;
import com.alraro.main.bean.MissData;
import com.alraro.main.bean.TrendData;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class BettingStatsSheetsTest {

    @Test
    public void theHotColdMissAndTrendSheetsGetTheLastDrawsOfTheChosenPosition() throws Exception {
        // the seeded dice game f1k3 and user 10001 (stubs/backend/seed.json)
        BetCountViewModel vm = new BetCountViewModel();
        // initPage runs before any fetch and gives the view model the game key, game id, user id
        // and token that the later requests use.
        vm.initPage("f1k3", "1", "10001", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");

        vm.fetchHotColdNumbers(30, "p2");
        Sessions.waitFor(() -> vm.getUiState().getValue().getHotColdData() != null);
        HotColdData hotCold = vm.getUiState().getValue().getHotColdData();
        assertEquals("p2", hotCold.getPosition().getKey());
        assertEquals(6, hotCold.getItems().size());
        // The six items' counts must add back to the 30 draws asked for, and exactly three items
        // must be typed hot and three cold.
        int draws = 0;
        int hot = 0;
        int cold = 0;
        for (HotColdItem item : hotCold.getItems()) {
            draws += item.getCount();
            hot += "hot".equals(item.getType()) ? 1 : 0;
            cold += "cold".equals(item.getType()) ? 1 : 0;
        }
        assertEquals(30, draws);
        assertEquals(3, hot);
        assertEquals(3, cold);

        vm.fetchMissStats(30, "p2", "cur");
        Sessions.waitFor(() -> vm.getUiState().getValue().getMissData() != null);
        MissData miss = vm.getUiState().getValue().getMissData();
        assertEquals(6, miss.getItems().size());
        // sorted by the current miss, longest first
        assertFalse(miss.getItems().get(0).getCur() < miss.getItems().get(5).getCur());

        vm.fetchTrendData("number", 30, "number", "p2");
        Sessions.waitFor(() -> vm.getUiState().getValue().getTrendData() != null);
        TrendData trend = vm.getUiState().getValue().getTrendData();
        // There is one row per draw, newest first, so row 0's issue must equal the latest issue.
        assertEquals(30, trend.getRows().size());
        assertNotNull(trend.getLatestIssue());
        assertEquals(trend.getLatestIssue(), trend.getRows().get(0).getIssue());
    }
}
