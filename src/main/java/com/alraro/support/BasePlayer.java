/*
 * Builds the convenience calls of MediaPlayer from the abstract queries a subclass provides. Play,
 * pause, speed, single-item setters and clearing map onto the subclass's setters. Each seek
 * variant picks a window index and a position, then calls seekInternal with its own command code.
 * Neighbour lookups combine the current timeline, window index, filtered repeat mode and shuffle
 * flag.
 */
package com.alraro.support;

import java.util.List;

/**
 * 播放器接口的通用实现：跳转、上一项/下一项与播放状态判断统一转发到
 * {@link #seekInternal(int, long, int, boolean)}.
 */
public abstract class BasePlayer implements MediaPlayer {

  /**
   * Created once and handed to every getWindow call in this class, instead of allocating an Entry
   * per query.
   */
  protected final MediaTimeline.Entry timeline;

  protected BasePlayer() {
      timeline = new MediaTimeline.Entry();
  }

  /**
   * Gets a window index, where -1 is used by default-position seeks, and a position in ms or the
   * -9223372036854775807 sentinel used by window and default seeks. It also gets a command code
   * and a flag that is true only when the target is the current window.
   */
  protected abstract void seekInternal(
          int windowIndex, long positionMs, int seekCommand, boolean isRepeatingCurrentItem);

  public final void addMediaItems(List mediaItems) {
      addMediaItemsInternal(mediaItems, true);
  }

  @Override
  public final void setMediaItemWithStartPosition(PlayableMedia mediaItem, long startPositionMs) {
      setMediaItems(ItemList.of(mediaItem), 0, startPositionMs);
  }

  /**
   * Requires all three conditions: playback state 3, playWhenReady set, and suppression reason 0.
   */
  @Override
  public final boolean isPlaying() {
    return getPlaybackState() == 3
            && getPlayWhenReady()
            && getPlaybackSuppressionReason() == 0;
  }

  @Override
  public final boolean isCommandAvailable(int command) {
    return (getAvailableCommands().contains(command));
  }

  @Override
  public final void setPlaybackSpeed(float speed) {
    setPlaybackParameters(getPlaybackParameters().withSpeed(speed));
  }

  @Override
  public final void play() {
    setPlayWhenReady(true);
  }

  @Override
  public final void pause() {
    setPlayWhenReady(false);
  }

  @Override
  public final void seekTo(long positionMs) {
    seekToCurrentPosition(positionMs, 5);
  }

  @Override
  public final void setMediaItem(PlayableMedia mediaItem) {
    // Passes the unset sentinel as the start position, unlike setMediaItemWithStartPosition; both
    // use index 0.
    setMediaItems(ItemList.of(mediaItem), 0, -9223372036854775807L);
  }

  @Override
  public final void clearMediaItems() {
    // Integer.MAX_VALUE as the end index makes the range cover every item index, whatever the item
    // count.
    removeMediaItemsInternal(0, Integer.MAX_VALUE);
  }

  @Override
  public final void seekToPreviousMediaItem() {
    seekToPreviousWithCommand(4);
  }

  /**
   * Checks in order. An empty timeline or an ad goes to the default position, and a next item is
   * seeked to. A live, seekable window jumps to its own default position; anything else goes to
   * the default position.
   */
  @Override
  public final void seekToNext() {
    MediaTimeline timeline = getCurrentTimeline();
    if (timeline.isEmpty() || isPlayingAd()) {
      seekToDefaultPosition(9);
      return;
    }
    else if (hasNextMediaItem()) {
      seekToNextWithCommand(9);
    }
    else if (isCurrentWindowLive() && isCurrentWindowSeekable()) {
      seekToWindow(getCurrentWindowIndex(), 9);
    }
    else {
      seekToDefaultPosition(9);
    }
  }

  @Override
  public final boolean hasNextMediaItem() {
    return getNextWindowIndex() != -1;
  }

  @Override
  public final boolean hasPreviousMediaItem() {
    return getPreviousWindowIndex() != -1;
  }

  @Override
  public final void seekToPreviousOrStart() {
    MediaTimeline timeline = getCurrentTimeline();
    if (timeline.isEmpty() || isPlayingAd()) {
      seekToDefaultPosition(7);
      return;
    }
    else {
      final boolean hasPrevious = hasPreviousMediaItem();
      // A live window that is not seekable has no restart point, so it only moves to the previous
      // item or the default position.
      if (isCurrentWindowLive() && !isCurrentWindowSeekable()) {
        if (hasPrevious) {
          seekToPreviousWithCommand(7);
        } else {
          seekToDefaultPosition(7);
        }
      }
      else if (hasPrevious && getCurrentPosition() <= getMaxSeekToPreviousPosition()) {
        seekToPreviousWithCommand(7);
      } else {
        seekToCurrentPosition(0, 7);
      }
    }
  }

  @Override
  public final boolean isCurrentWindowLive() {
    MediaTimeline timeline = getCurrentTimeline();
    return !timeline.isEmpty()
            && timeline.getWindow(getCurrentWindowIndex(), this.timeline).isLive();
  }

  @Override
  public final boolean isCurrentWindowDynamic() {
    MediaTimeline timeline = getCurrentTimeline();
    return !timeline.isEmpty()
            && timeline.getWindow(getCurrentWindowIndex(), this.timeline).isDynamic;
  }

  @Override
  public final boolean isCurrentWindowSeekable() {
    MediaTimeline timeline = getCurrentTimeline();
    return !timeline.isEmpty()
            && timeline.getWindow(getCurrentWindowIndex(), this.timeline).isSeekable;
  }

  @Override
  public final long getCurrentWindowDurationMs() {
    MediaTimeline timeline = getCurrentTimeline();
    return timeline.isEmpty()
            ? -9223372036854775807L
            : timeline.getWindow(getCurrentWindowIndex(), this.timeline).getDurationMs();
  }

  @Override
  public final void seekToMediaItem(int mediaItemIndex, long positionMs) {
      seekInternal(mediaItemIndex, positionMs, 10, false);
  }

  private void seekToCurrentPosition(long positionMs, int seekCommand) {
      seekInternal(getCurrentWindowIndex(), positionMs, seekCommand, false);
  }

  private void seekToCurrentItem(int seekCommand) {
      seekInternal(getCurrentWindowIndex(), -9223372036854775807L, seekCommand, true);
  }

  /**
   * Clamps the target into [0, duration], skipping the upper bound when the duration is the unset
   * sentinel. Example: at 10000 ms with duration 12000, +15000 gives 12000; at 3000 ms, -5000
   * gives 0.
   */
  private void seekByOffset(long offsetMs, int seekCommand) {
    long positionMs = getCurrentPosition() + offsetMs;
    long durationMs = getDuration();
    if (durationMs != -9223372036854775807L) {
        positionMs = Math.min(positionMs, durationMs);
    }

    seekToCurrentPosition(Math.max(positionMs, 0L), seekCommand);
  }

  /**
   * With no neighbour it falls back to the default position. When the neighbour is the current
   * window itself, it seeks with isRepeatingCurrentItem true.
   */
  private void seekToPreviousWithCommand(int seekCommand) {
    int previousWindowIndex = getPreviousWindowIndex();
    if (previousWindowIndex == -1) {
      seekToDefaultPosition(seekCommand);
    } else if (previousWindowIndex == getCurrentWindowIndex()) {
      seekToCurrentItem(seekCommand);
    } else {
      seekToWindow(previousWindowIndex, seekCommand);
    }
  }

  private void seekToNextWithCommand(int seekCommand) {
    int nextWindowIndex = getNextWindowIndex();
    if (nextWindowIndex == -1) {
      seekToDefaultPosition(seekCommand);
    } else if (nextWindowIndex == getCurrentWindowIndex()) {
      seekToCurrentItem(seekCommand);
    } else {
        seekToWindow(nextWindowIndex, seekCommand);
    }
  }

  private void seekToWindow(int windowIndex, int seekCommand) {
    seekInternal(windowIndex, -9223372036854775807L, seekCommand, false);
  }

  private void seekToDefaultPosition(int seekCommand) {
      seekInternal(-1, -9223372036854775807L, seekCommand, false);
  }

  @Override
  public final void seekForward() {
    seekByOffset(getSeekForwardIncrement(), 12);
  }

  /**
   * Passes repeat mode 1 on as 0 and every other mode unchanged, so neighbour lookups never see
   * mode 1.
   */
  private int getSafeWindowIndex() {
    int index = getRepeatMode();
    if (index == 1) {
      return 0;
    } else {
      return index;
    }
  }

  @Override
  public final void seekBack() {
    seekByOffset(-getSeekBackIncrement(), 11);
  }

  /**
   * Gives -1 for an empty timeline; otherwise gives whatever the timeline reports, which
   * hasNextMediaItem compares with -1.
   */
  public final int getNextWindowIndex() {
    MediaTimeline timeline = getCurrentTimeline();
    return timeline.isEmpty()
            ? -1
            : timeline.getNextWindowIndex(
            getCurrentWindowIndex(), getSafeWindowIndex(), getShuffleModeEnabled());
  }

  public final int getPreviousWindowIndex() {
    MediaTimeline timeline = getCurrentTimeline();
    return timeline.isEmpty()
            ? -1
            : timeline.getPreviousWindowIndex(
            getCurrentWindowIndex(), getSafeWindowIndex(), getShuffleModeEnabled());
  }
}
