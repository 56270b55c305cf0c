/*
 * Logs in, opens MainActivity and clicks 充值 so that WxApiProvider gets an API. It then builds the
 * intent WeChat would deliver by sending a PayResp through MMessageActV2 and capturing the
 * activity start that Robolectric records. WXPayEntryActivity is created with that intent while a
 * Receiver is registered on AppEventBus, and the test checks that the same response, with its
 * prepayId, was posted.
 */
package com.alraro.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alraro.main.activity.MainActivity;
import com.alraro.support.AppEventBus;
import com.alraro.support.WxApiProvider;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.ComposeScreens;
import com.alraro.testing.Sessions;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void aWeChatPayReplyIsHandedOnOnceThePayTabHasTheAppId() throws Exception {
        Sessions.login("13800000002", "654321");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        ComposeScreens.click(content, "充值");
        // The entry can only hand the reply on once WxApiProvider has an API object, which the pay
        // tab sets up asynchronously.
        Sessions.waitFor(() -> WxApiProvider.getInstance().getApi() != null);

        // WeChat's reply to a payment, sent to the app's pay entry as WeChat sends it
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        // ERR_OK plus a prepayId that can be recognised, so the assertion can tell this response
        // from any other.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.prepayId = "wx-prepay-1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Under Robolectric, MMessageActV2.send only records the activity start, so the intent is
        // taken from the shadow application and replayed below.
        Intent reply = shadowOf(app).getNextStartedActivity();

        Receiver receiver = new Receiver();
        // The receiver is registered only around setup, so it catches only what the entry posts
        // while being created. The asserts rely on delivery having finished before unregister.
        AppEventBus.getInstance().register(receiver);
        Robolectric.buildActivity(WXPayEntryActivity.class, reply).setup();
        AppEventBus.getInstance().unregister(receiver);

        assertNotNull(receiver.resp);
        // The cast and the prepayId show that the response arrived as a PayResp, with its fields
        // intact after the bundle round trip.
        assertEquals("wx-prepay-1", ((PayResp) receiver.resp).prepayId);
    }

    public static class Receiver {
        BaseResp resp;

        @Subscribe
        public void onResp(BaseResp resp) {
            this.resp = resp;
        }
    }
}
