/*
 * Tests buying the first nobility level, 伯爵, with diamonds. One test buys it as seeded user 10001
 * and checks that a newly built page titles its purchase dialog as a renewal. The other registers
 * a new user with no diamonds and checks that the purchase is refused and the dialog stays open.
 * purchaseTitle opens a fresh dialog and reads its title, and dialog finds the fragment by its
 * tag.
 */
package com.alraro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alraro.main.R;
import com.alraro.support.CacheManager2;
import com.alraro.testing.AppTestRunner;
import com.alraro.testing.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class KingActivityTest {

    @Test
    public void openingTheFirstLevelWithDiamondsMakesThePageOfferTheRenewal() throws Exception {
        // the seeded user 10001 (1000 diamonds, no nobility) and the seed's first level 伯爵 (first price 30)
        CacheManager2.getInstance().putString("uid", "10001");
        CacheManager2.getInstance().putString("token", "7f3a9c1e5b2d4f60a8e1c3b5d7f90a12");
        KingActivity activity = Robolectric.buildActivity(KingActivity.class).setup().get();
        TextView open = activity.findViewById(R.id.openButton);
        TextView price = activity.findViewById(R.id.firstPriceText);
        // Waits for the first level's price line, the sign that the levels have loaded, before the
        // page's buttons are used.
        Sessions.waitFor(() -> price.getText().toString().startsWith("首开 30 "));
        assertEquals("立即开通", open.getText().toString());

        assertEquals("开通伯爵", purchaseTitle(activity));
        dialog(activity).getDialog().findViewById(R.id.purchase_diamond).performClick();
        Sessions.waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));

        // the page opened again offers the renewal (the user's nobility comes with the page, beside the levels)
        KingActivity again = Robolectric.buildActivity(KingActivity.class).setup().get();
        // A new page is built because the renewal title depends on the user's nobility, which the
        // page loads together with its levels. The title is polled because that load is
        // asynchronous.
        Sessions.waitFor(() -> "续费伯爵".equals(purchaseTitle(again)));
    }

    @Test
    public void withTooFewDiamondsThePurchaseIsRefusedAndTheDialogStays() throws Exception {
        // a new user has no diamonds
        Sessions.register("136" + (System.nanoTime() % 100_000_000L), "abc123");
        KingActivity activity = Robolectric.buildActivity(KingActivity.class).setup().get();
        TextView price = activity.findViewById(R.id.firstPriceText);
        Sessions.waitFor(() -> price.getText().toString().startsWith("首开 30 "));

        assertEquals("开通伯爵", purchaseTitle(activity));
        dialog(activity).getDialog().findViewById(R.id.purchase_diamond).performClick();

        Sessions.waitFor(() -> "钻石不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog(activity).getDialog().isShowing());
    }

    /** The purchase dialog's title for the page's level (the dialog is closed again). */
    private static String purchaseTitle(KingActivity activity) {
        // A dialog left open by an earlier call is dismissed at once. The dialog read below is
        // then the freshly opened one, not a stale fragment with the old title.
        DialogFragment open = dialog(activity);
        if (open != null) {
            open.dismissNow();
        }
        activity.findViewById(R.id.openButton).performClick();
        // Runs the posted fragment transaction so the dialog exists before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        DialogFragment shown = dialog(activity);
        // Returns an empty string when no dialog appeared. The waitFor at the caller then keeps
        // polling instead of failing on a null fragment.
        return shown == null ? "" : ((TextView) shown.getDialog().findViewById(R.id.purchase_title)).getText().toString();
    }

    private static DialogFragment dialog(KingActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NobilityPurchaseDialogFragment");
    }
}
