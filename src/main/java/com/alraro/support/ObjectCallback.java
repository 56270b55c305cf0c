package com.alraro.support;

import com.alraro.common.bean.ConfigBean;

/** Receives the server's settings (Home.getConfig); null when they could not be read. */
public interface ObjectCallback {

    void onConfigLoaded(ConfigBean config);
}
