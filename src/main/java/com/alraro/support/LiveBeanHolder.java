/*
 * Holds one LiveBean given at construction and returns it from getBean.
 */
package com.alraro.support;

import com.alraro.common.bean.LiveBean;

public class LiveBeanHolder {
    public LiveBeanHolder(LiveBean liveBean) {
        this.bean = liveBean;
    }

    private LiveBean bean;

    public LiveBean getBean() {
        return bean;
    }
}
