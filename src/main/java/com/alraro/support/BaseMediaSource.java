/*
 * Shared base for media sources that tracks which callers have prepared the source and which have
 * enabled it, and forwards source and DRM events through two dispatchers. The first prepareSource
 * call pins the calling thread's Looper and runs prepareSourceInternal. Later callers on the same
 * Looper are enabled at once and handed the last Timeline, if one exists. Subclasses publish new
 * timelines through refreshSourceInfo, which notifies every prepared caller. onEnabled and
 * onDisabled fire only when the enabled count moves between zero and nonzero, and
 * releaseSourceInternal runs once the last prepared caller releases.
 */
package com.alraro.support;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.common.Timeline;

public abstract class BaseMediaSource implements MediaSource {
   /**
    * Holds every caller that has prepared and not yet released, in preparation order; a caller
    * preparing twice is listed twice, and each release removes one entry.
    */
   private final ArrayList enabledListeners = new ArrayList(1);
   /**
    * Holds the callers currently enabled; its emptiness, not the list above, drives onEnabled,
    * onDisabled and hasEnabledListeners.
    */
   private final HashSet enabledListenerSet = new HashSet(1);
   private final MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher = new MediaSourceEventListener.EventDispatcher();
   private final DrmSessionEventListener.EventDispatcher drmEventDispatcher = new DrmSessionEventListener.EventDispatcher();
   /**
    * Set by the first prepareSource and cleared on the final release; non-null means the source is
    * prepared.
    */
   private Looper looper;
   /**
    * Latest timeline from refreshSourceInfo, replayed to callers that prepare later.
    */
   private Timeline timeline;
   private PlayerId playerId;

   protected final PlayerId getPlayerId() {
      // Throws if called before prepareSource or after the final release, when playerId is null.
      return (PlayerId)Assertions.checkStateNotNull(this.playerId);
   }

   protected final boolean hasEnabledListeners() {
      return !this.enabledListenerSet.isEmpty();
   }

   protected final MediaSourceEventListener.EventDispatcher createDefaultMediaSourceEventDispatcher(MediaSource.MediaPeriodId mediaPeriodId) {
      // The default dispatchers always use window index 0.
      return this.mediaSourceEventDispatcher.withParameters(0, mediaPeriodId);
   }

   protected final DrmSessionEventListener.EventDispatcher createDefaultDrmEventDispatcher(MediaSource.MediaPeriodId mediaPeriodId) {
      return this.drmEventDispatcher.withParameters(0, mediaPeriodId);
   }

   protected final MediaSourceEventListener.EventDispatcher createMediaSourceEventDispatcher(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      return this.mediaSourceEventDispatcher.withParameters(windowIndex, mediaPeriodId);
   }

   protected final DrmSessionEventListener.EventDispatcher createDrmEventDispatcher(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
      return this.drmEventDispatcher.withParameters(windowIndex, mediaPeriodId);
   }

   /**
    * The timeline is stored before notifying, so callers that prepare later still receive it;
    * every prepared caller is notified, enabled or not.
    */
   protected final void refreshSourceInfo(Timeline timeline) {
      this.timeline = timeline;
      Iterator iterator = this.enabledListeners.iterator();

      while(iterator.hasNext()) {
         MediaSource.MediaSourceCaller listener = (MediaSource.MediaSourceCaller)iterator.next();
         listener.onSourceInfoRefreshed(this, timeline);
      }

   }

   @Override
   public final void prepareSource(MediaSource.MediaSourceCaller mediaSourceCaller, TransferListener mediaTransferListener, PlayerId playerId) {
      Looper myLooper = Looper.myLooper();
      Looper myLooper2 = this.looper;
      // All callers sharing one source must be on the same Looper; a call from a second Looper
      // fails this check.
      Assertions.checkArgument(myLooper2 == null || myLooper2 == myLooper);
      // Each prepare overwrites playerId with the latest caller's value.
      this.playerId = playerId;
      Timeline timeline = this.timeline;
      this.enabledListeners.add(mediaSourceCaller);
      // Example: caller A prepares first, so A is put straight into the enabled set without
      // onEnabled, and preparation starts. If B prepares after a timeline has arrived, B goes
      // through enable and gets that timeline at once; if none has arrived yet, B is only listed
      // and not enabled.
      if (this.looper == null) {
         this.looper = myLooper;
         this.enabledListenerSet.add(mediaSourceCaller);
         this.prepareSourceInternal(mediaTransferListener);
      } else if (timeline != null) {
         enable(mediaSourceCaller);
         mediaSourceCaller.onSourceInfoRefreshed(this, timeline);
      }
   }

   @Override
   public final void enable(MediaSource.MediaSourceCaller caller) {
      // Enabling a source that has not been prepared throws.
      Assertions.checkNotNull(this.looper);
      boolean isEmpty = this.enabledListenerSet.isEmpty();
      this.enabledListenerSet.add(caller);
      // Example: with the set empty, enable(A) calls onEnabled; a later enable(B) does not, and
      // enabling A again changes nothing.
      if (isEmpty) {
         this.onEnabled();
      }

   }

   @Override
   public final void disable(MediaSource.MediaSourceCaller caller) {
      boolean isEmpty = this.enabledListenerSet.isEmpty();
      this.enabledListenerSet.remove(caller);
      // onDisabled runs only when this removal empties a set that was non-empty; disabling a
      // caller that is not in the set does nothing.
      if (!isEmpty && this.enabledListenerSet.isEmpty()) {
         this.onDisabled();
      }

   }

   @Override
   public final void releaseSource(MediaSource.MediaSourceCaller mediaSourceCaller) {
      this.enabledListeners.remove(mediaSourceCaller);
      // With the last caller gone, all state is reset before releaseSourceInternal, so the source
      // can be prepared again, even on another Looper.
      if (this.enabledListeners.isEmpty()) {
         this.looper = null;
         this.timeline = null;
         this.playerId = null;
         this.enabledListenerSet.clear();
         this.releaseSourceInternal();
      } else {
         this.disable(mediaSourceCaller);
      }

   }

   @Override
   public final void addEventListener(Handler handler, MediaSourceEventListener listener) {
      // A null handler or listener throws here instead of being stored.
      Assertions.checkNotNull(handler);
      Assertions.checkNotNull(listener);
      this.mediaSourceEventDispatcher.addEventListener(handler, listener);
   }

   @Override
   public final void removeEventListener(MediaSourceEventListener listener) {
      this.mediaSourceEventDispatcher.removeEventListener(listener);
   }

   @Override
   public final void addDrmEventListener(Handler handler, DrmSessionEventListener eventListener) {
      Assertions.checkNotNull(handler);
      Assertions.checkNotNull(eventListener);
      this.drmEventDispatcher.addEventListener(handler, eventListener);
   }

   @Override
   public final void removeDrmEventListener(DrmSessionEventListener eventListener) {
      this.drmEventDispatcher.removeEventListener(eventListener);
   }

   protected void onEnabled() {
   }

   protected void onDisabled() {
   }

   protected abstract void prepareSourceInternal(TransferListener mediaTransferListener);

   protected abstract void releaseSourceInternal();
}
