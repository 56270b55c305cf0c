package com.alraro.common.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alraro.support.ClickThrottle;
import com.alraro.support.IdRes;

/**
 * Base of the app's screens. onCreate sets the content view from the subclass's layout id (none
 * when it gives 0, for screens that set their own content), then calls initPage, initData and
 * main, in that order. Screens run full screen unless they say otherwise.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Context activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        activity = this;
        if (isFullScreen()) {
            // The content is laid out under a transparent status bar.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initPage(savedInstanceState);
        initData();
        main();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected boolean isFullScreen() {
        return true;
    }

    protected void initPage(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void main() {
    }

    /**
     * Shows the text in the layout's title view, when the layout has one.
     */
    public void setTitle(String title) {
        super.setTitle(title);
        TextView titleView = findViewById(IdRes.title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    /**
     * False for a click that follows the last allowed one too closely.
     */
    protected boolean isAllowed() {
        return ClickThrottle.isAllowed();
    }

    /** Same as setTitle: the text goes to the layout's title view. */
    public void setPageTitle(String title) {
        setTitle(title);
    }
}
