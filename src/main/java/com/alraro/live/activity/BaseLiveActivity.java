package com.alraro.live.activity;

import com.alraro.common.activity.BaseActivity;

/**
 * Base of the live-room screens. Holds the path of the room's web panel page (LiveWebPanel loads it
 * under Constants2.basePath).
 */
public class BaseLiveActivity extends BaseActivity {

    protected String mWebEntryPath;

    public String getWebEntryPath() {
        return mWebEntryPath;
    }

    public void setWebEntryPath(String path) {
        mWebEntryPath = path;
    }
}
