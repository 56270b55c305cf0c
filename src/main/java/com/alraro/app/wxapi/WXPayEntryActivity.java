/*
 * Receives payment callbacks from the WeChat open SDK through the IWXAPI from WxApiProvider and
 * posts every response, without checking its type, to AppEventBus; requests are only acknowledged
 * by finishing, and the activity closes once the intent is handled.
 */
package com.alraro.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alraro.support.AppEventBus;
import com.alraro.support.WxApiProvider;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
    private IWXAPI api;
    private boolean mRespDispatched;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WxApiProvider.getInstance().getApi();
        if (api == null) {
        	finish();
        	return;
        }
        api.handleIntent(getIntent(), this);
        // If handleIntent returned without calling onReq or onResp, the flag is still false and
        // the activity finishes here instead.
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
	public void onReq(BaseReq req) {
		mRespDispatched = true;
		finish();
	}
	
	@Override
	public void onResp(BaseResp resp) {
		mRespDispatched = true;
       	AppEventBus.getInstance().post(resp);
		finish();
	}
}
