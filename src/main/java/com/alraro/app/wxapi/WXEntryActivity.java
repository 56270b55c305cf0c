/*
 * Receives callbacks from the WeChat open SDK: each incoming intent is handed to the IWXAPI
 * obtained from WxApiProvider, which calls onReq or onResp on this activity. Responses are posted
 * to AppEventBus, except a mini-program launch response, which starts the app's own launcher
 * activity instead. mRespDispatched records whether a callback ran, so the activity can finish
 * itself when none did.
 */
package com.alraro.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alraro.support.AppEventBus;
import com.alraro.support.WxApiProvider;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

//微信登录回调
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    private IWXAPI api;
    /**
     * Set by either callback and checked right after handleIntent, so an intent that produces no
     * callback before handleIntent returns still closes the activity.
     */
    private boolean mRespDispatched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WxApiProvider.getInstance().getApi();
        // Without an API instance no intent can be handled, so the activity closes immediately.
        if (api == null) {
            finish();
            return;
        }
        api.handleIntent(getIntent(), this);
        if (!mRespDispatched) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
            if (!mRespDispatched) {
                finish();
            }
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        mRespDispatched = true;
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        mRespDispatched = true;
        // A mini-program launch result is never posted to the bus; the package's launch intent is
        // started instead.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(intent);
            finish();
            return;
        }
        AppEventBus.getInstance().post(baseResp);
        finish();
    }
}
