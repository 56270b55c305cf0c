/*
 * Parses a nobility entry with fastjson and checks that the button text offers the first price
 * while the level is not owned and the renewal price once it is. It also checks that nested list
 * items become beans. The differing 300 and 200 show which field each case reads.
 */
package com.alraro.main.bean;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

public class NobilityBeanTest {

    @Test
    public void buttonTextOffersFirstPriceUntilOwnedThenRenewal() {
        NobilityBean bean = JSON.parseObject(
                "{\"id\":\"3\",\"first_price\":\"300\",\"rennew_price\":\"200\",\"list\":[{\"title\":\"t\",\"des\":\"d\"}]}",
                NobilityBean.class);
        assertEquals("首开 300 钻石/月", bean.getButtonText(false));
        assertEquals("续费 200 钻石/月", bean.getButtonText(true));
        assertEquals("t", bean.getList().get(0).getTitle());
    }
}
