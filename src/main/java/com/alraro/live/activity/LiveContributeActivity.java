package com.alraro.live.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.alraro.common.activity.BaseActivity;
import com.alraro.support.LiveWebPanel;

/**
 * A user's contribution ranking ("toUid"): the web page in a LiveWebPanel that fills the screen.
 * The panel's back and close hand back to this screen.
 */
public class LiveContributeActivity extends BaseActivity {

    private String toUid;
    private LiveWebPanel webPanel;

    @Override
    protected void initPage(Bundle savedInstanceState) {
        toUid = getIntent().getStringExtra("toUid");
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        webPanel = new LiveWebPanel(this, container);
        webPanel.start();
        webPanel.loadData();
    }

    /** The ranking page of the user, under Constants2.basePath. */
    public String getWebEntryPath() {
        return "page/contribute?touid=" + (toUid == null ? "" : toUid);
    }

    @Override
    protected void onDestroy() {
        if (webPanel != null) {
            webPanel.release();
            webPanel = null;
        }
        super.onDestroy();
    }
}
