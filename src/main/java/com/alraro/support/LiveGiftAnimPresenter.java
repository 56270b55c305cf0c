package com.alraro.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.opensource.svgaplayer.SVGAImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The live room's gift animations (GiftAnimView) under the names the room's view holder uses:
 * the badge plates, the check whether an entry animation is showing, and the listener that lets
 * the entry animations give way to gifts.
 */
public class LiveGiftAnimPresenter extends GiftAnimView {

    /** Whether an entry animation is on screen, so gifts wait for it. */
    public interface ShowingChecker {
        boolean isEnterAnimShowing();
    }

    /** Told when entries should give way to the gift overlay, and when a gift animation plays. */
    public interface EnterAnimListener {
        void onSuppressChanged(boolean suppressed);

        void onGiftAnimChanged(boolean playing);
    }

    public LiveGiftAnimPresenter(Context context, View root, GifImageView gifView, SVGAImageView svgaView,
                                 ViewGroup prizeContainer) {
        super(context, root, gifView, svgaView, prizeContainer);
    }

    public void setBadgeViews(KingCollisionView badge1, KingCollisionView badge2, KingCollisionView badge3,
                              KingCollisionView badge4) {
        bindPlates(badge1, badge2, badge3, badge4);
    }

    public void setShowingChecker(ShowingChecker checker) {
        setBusyChecker(checker == null ? null : checker::isEnterAnimShowing);
    }

    public void setEnterAnimListener(final EnterAnimListener listener) {
        setListener(listener == null ? null : new GiftOverlayListener() {
            @Override
            public void onOverlayVisibilityChanged(boolean visible) {
                listener.onSuppressChanged(visible);
            }

            @Override
            public void onHolderBusyChanged(boolean hasGift) {
                listener.onGiftAnimChanged(hasGift);
            }
        });
    }
}
