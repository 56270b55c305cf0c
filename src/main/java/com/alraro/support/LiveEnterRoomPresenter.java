package com.alraro.support;

import android.content.Context;
import android.view.View;

import com.alraro.live.bean.LiveChatBean;
import com.alraro.live.bean.LiveEnterRoomBean;

/**
 * The live room's enter animations (EnterRoomAnimator) under the names the room's view holder
 * uses: a plain entry, a priority entry with the effect, and holding back while a gift plays.
 */
public class LiveEnterRoomPresenter extends EnterRoomAnimator {

    /** Told of an entry line dropped from the queue, to show it in the chat instead. */
    public interface DropListener {
        void onDropped(LiveChatBean dropped);
    }

    public LiveEnterRoomPresenter(Context context, View parent) {
        super(context, parent);
    }

    public void setDropListener(DropListener listener) {
        super.setDropListener(listener == null ? null : listener::onDropped);
    }

    public void playEnterRoom(LiveEnterRoomBean bean) {
        enterRoom(bean);
    }

    public void playEnterEffect(LiveEnterRoomBean bean) {
        enterRoomPriority(bean);
    }

    /** Whether an entry animation is on screen. */
    public boolean isShowing() {
        return isKingEntering();
    }

    /** A gift animation starts: entries wait. */
    public void pauseAnim() {
        beginGift();
    }

    /** The gift animation ended: entries go on. */
    public void resumeAnim() {
        endGift();
    }

    /** While suppressed, entries give way to the gift plate. */
    public void setSuppressed(boolean suppressed) {
        setGiftPlate(suppressed);
    }
}
