/*
 * Drives a page-snapping video feed in a RecyclerView, where each row wraps a VideoPlayViewHolder
 * player. The adapter decides which position is current and tells the VideoActionListener to play
 * it. Scroll callbacks, the page snap helper and the drag snap all lead to selectPosition. That
 * method starts playback only when the player cached for the position in holders is still bound
 * there. The first bind after construction or setItems plays at once. onAttachedToRecyclerView
 * must run first, because scrolling, setItems and appendItems need recyclerView and layoutManager.
 * Like and follow updates patch the bean and rebind its row with a payload.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.video.bean.VideoBean;

import java.util.List;

public class VideoScrollAdapter extends RecyclerView.Adapter implements DragCallback.DragListener {
   private List items;
   private Context context;
   private VideoActionListener listener;
   private LinearLayoutManager layoutManager;
   private RecyclerView recyclerView;
   /**
    * The position treated as playing. It starts at the constructor's position, moves only when
    * selectPosition actually starts playback, and resets to 0 in setItems.
    */
   private int currentIndex;
   /**
    * Maps each adapter position to the last player bound there; this class never removes entries,
    * so startPlayback rechecks them against the live holder.
    */
   private SparseArray holders;
   /**
    * Cleared by the next bind; setItems sets it again.
    */
   private boolean initialBind;
   private Drawable[] placeholders;
   /**
    * Set when snapToNearestItem posts a selection and cleared when a new drag begins, so each drag
    * posts at most one snap.
    */
   private boolean scrollPending;
   private VideoPlayViewHolder.CoverListener coverListener;
   private Handler handler;

   public VideoScrollAdapter(Context context, List items, int position) {
      this.context = context;
      // The caller's list is kept by reference, not copied; setItems and appendItems change it in
      // place.
      this.items = items;
      this.currentIndex = position;
      this.holders = new SparseArray();
      this.initialBind = true;
      // One placeholder Drawable is loaded per frame id, in the same order, and every player
      // created later shares the array.
      List<Integer> iconsUrl = FrameResources.getFrameIds();
      this.placeholders = new Drawable[iconsUrl.size()];
      int size = this.placeholders.length;

      for(int i = 0; i < size; ++i) {
         this.placeholders[i] = DrawableUtil.getDrawable(context, (Integer)iconsUrl.get(i));
      }

   }

   private void scheduleScroll(final int position) {
      if (this.recyclerView != null) {
         // Selection is deferred to the view's message queue rather than run inside the scroll
         // callback; without an attached RecyclerView nothing happens.
         this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
               VideoScrollAdapter.this.selectPosition(position);
            }
         });
      }

   }

   private void snapToNearestItem() {
      if (!this.scrollPending && this.recyclerView != null) {
         int index = this.layoutManager.findFirstVisibleItemPosition();
         if (index != -1 && index < this.items.size()) {
            View view = this.layoutManager.findViewByPosition(index);
            int rvHeight = this.recyclerView.getHeight();
            if (view != null && rvHeight > 0) {
               // If the first visible row has scrolled more than half the list height out of view,
               // the next row is chosen, capped at the last item; e.g. height 1000 and top -600
               // give 0.6 > 0.5, so index 3 becomes 4.
               if ((float)(-view.getTop()) / (float)rvHeight > 0.5F) {
                  ++index;
                  index = Math.min(index, this.items.size() - 1);
               }

               // A selection is posted only when the target differs from the current position.
               if (index != this.currentIndex) {
                  this.scrollPending = true;
                  this.scheduleScroll(index);
               }

            }
         }
      }
   }

   private boolean isNearEnd(int id) {
      // This is true only when at least 20 items are loaded and id is one of the last two. With 20
      // items, positions 18 and 19 qualify, while a list of 19 items never does.
      return this.items.size() >= 20 && id >= this.items.size() - 2;
   }

   private boolean startPlayback(int position) {
      VideoPlayViewHolder holder = (VideoPlayViewHolder)this.holders.get(position);
      if (holder != null && this.recyclerView != null) {
         // The cached holder is only used if it is still bound at this position.
         RecyclerView.ViewHolder temp = this.recyclerView.findViewHolderForAdapterPosition(position);
         if (!(temp instanceof VideoViewHolder) || ((VideoViewHolder)temp).player != holder) {
            holder = null;
         }
      }

      // Returning false leaves currentIndex unchanged, so a later scroll callback can retry the
      // same position; a null listener also means no playback.
      if (holder != null && this.listener != null) {
         holder.onPageSelected();
         this.listener.onPlayItem(holder, position, this.isNearEnd(position));
         return true;
      } else {
         return false;
      }
   }

   private void selectCurrentItem() {
      // Only a fully visible row counts, so partial scroll positions keep the current item; the -1
      // result for no such row is ignored.
      int position = this.layoutManager.findFirstCompletelyVisibleItemPosition();
      if (position >= 0 && this.currentIndex != position) {
         this.selectPosition(position);
      }

   }

   private void selectPosition(int position) {
      // Out-of-range positions and the current one are ignored, so repeated callbacks for the same
      // page don't restart playback.
      if (position >= 0 && position < this.items.size() && position != this.currentIndex) {
         if (this.handler != null) {
            this.handler.removeCallbacksAndMessages((Object)null);
         }

         if (this.startPlayback(position)) {
            this.currentIndex = position;
         }

         // The tips show even when playback did not start, and the last-video tip appears only for
         // lists under 20 items, the same threshold isNearEnd uses.
         if (position == 0) {
            ToastUtil.show(VideoTips.FIRST_VIDEO);
         } else if (position == this.items.size() - 1 && this.items.size() < 20) {
            ToastUtil.show(VideoTips.LAST_VIDEO);
         }

      }
   }

   private void requestLoadMore() {
      if (this.listener != null) {
         this.listener.onLoadMore();
      }

   }

   public void onBindItem(VideoViewHolder holder, int position) {
   }

   @Override
   public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Each new row builds and initialises its player, shares the placeholder frames and asks for
      // more items when the player's click action fires; a cover listener set later reaches only
      // rows created afterwards.
      VideoPlayViewHolder holder = new VideoPlayViewHolder(this.context, parent);
      holder.init();
      holder.setFrames(this.placeholders);
      holder.setCoverListener(this.coverListener);
      holder.setClickAction(() -> {
         this.requestLoadMore();
      });
      return new VideoViewHolder(holder);
   }

   @Override
   public void onViewRecycled(RecyclerView.ViewHolder holder) {
      this.onHolderRecycled((VideoViewHolder)holder);
   }

   @Override
   public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
      this.onHolderAttached((VideoViewHolder)holder);
   }

   /**
    * RecyclerView routes binds, including payload rebinds from notifyItemChanged, through this
    * overridden overload.
    */
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
      this.onBindItemWithPayload((VideoViewHolder)holder, position, payloads);
   }

   public void onBindItemWithPayload(VideoViewHolder holder, int position, List payloads) {
      Logger3.debug("VideoScrollAdapter", "onBindViewHolder============");
      // Only the first payload is used, and an empty list means a full bind with a null payload.
      Object payload = payloads.size() > 0 ? payloads.get(0) : null;
      holder.bind((VideoBean)this.items.get(position), position, payload);
      // No scroll callback will select the first bound row, so it starts playing here, and the
      // flag keeps this to one bind.
      if (this.initialBind) {
         this.initialBind = false;
         VideoPlayViewHolder player = holder.player;
         if (player != null && this.listener != null) {
            player.onPageSelected();
            this.listener.onPlayItem(player, position, this.isNearEnd(position));
         }
      }

   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   /**
    * Because the payload overload is overridden, RecyclerView does not call this version, and it
    * only reaches the empty onBindItem.
    */
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.onBindItem((VideoViewHolder)holder, position);
   }

   @Override
   public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
      this.onHolderDetached((VideoViewHolder)holder);
   }

   public void onHolderAttached(VideoViewHolder holder) {
      VideoPlayViewHolder player = holder.player;
      if (player != null) {
         player.onPageInWindow();
      }

   }

   public void onHolderDetached(VideoViewHolder holder) {
      VideoPlayViewHolder player = holder.player;
      if (player != null) {
         // A row leaving the window is marked off screen, and the listener receives that player
         // through onItemFocused.
         player.onPageOutWindow();
         if (this.listener != null) {
            this.listener.onItemFocused(player);
         }
      }

   }

   public void onHolderRecycled(VideoViewHolder holder) {
      // Recycling destroys the row's player. The holders map may still list it until that position
      // is rebound, which is why startPlayback compares the cached player with the live holder.
      holder.release();
   }

   @Override
   public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
      recyclerView.addOnItemTouchListener(new DragCallback(this.context, this));
      // A LinearLayoutManager must already be set. Another type fails this cast, and a missing one
      // fails on the next line.
      this.layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
      this.layoutManager.setInitialPrefetchItemCount(4);
      // The list opens at the position given to the constructor.
      recyclerView.scrollToPosition(this.currentIndex);
      PageSnapHelper pagerSnapHelper = new PageSnapHelper();
      pagerSnapHelper.setOnPageSelectedListener(new PageSnapHelper.OnPageSelectedListener() {
         @Override
         public void onPageSelected(int position) {
            // Page changes from the snap helper go through scheduleScroll, so they are deferred
            // like the drag snap.
            VideoScrollAdapter.this.scheduleScroll(position);
         }
      });
      pagerSnapHelper.attachToRecyclerView(recyclerView);
      recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // State 1 is RecyclerView.SCROLL_STATE_DRAGGING; a fresh drag lets snapToNearestItem
            // post again.
            if (newState == 1) {
               VideoScrollAdapter.this.scrollPending = false;
            }

         }

         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The half-height snap runs only while dragging, and every scroll event also selects
            // any row that has become fully visible.
            if (recyclerView.getScrollState() == 1) {
               VideoScrollAdapter.this.snapToNearestItem();
            }

            VideoScrollAdapter.this.selectCurrentItem();
         }
      });
   }

   @Override
   public void onChildDraw(RecyclerView.ViewHolder selectedHolder) {
   }

   /**
    * No drag moves are allowed, because long-press drag is off and the movement flags are zero.
    */
   @Override
   public boolean isLongPressDragEnabled() {
      return false;
   }

   @Override
   public int getMovementFlags(RecyclerView.ViewHolder holder) {
      return 0;
   }

   @Override
   public View findChildViewUnder(float x, float y) {
      // Unlike getChildViewHolder, this method does not check recyclerView, so the adapter must be
      // attached first.
      return this.recyclerView.findChildViewUnder(x, y);
   }

   @Override
   public RecyclerView.ViewHolder getChildViewHolder(View fragment) {
      return this.recyclerView != null && fragment != null ? this.recyclerView.findContainingViewHolder(fragment) : null;
   }

   public void release() {
      // Without a listener, later selections and binds start no playback and send no load
      // requests.
      this.listener = null;
      if (this.handler != null) {
         this.handler.removeCallbacksAndMessages((Object)null);
      }

      this.handler = null;
   }

   public void setListener(VideoActionListener listener) {
      this.listener = listener;
   }

   public void setCallback(VideoPlayViewHolder.CoverListener listener) {
      this.coverListener = listener;
   }

   public void setItems(List items) {
      // Null or empty input, or a call before attachment, is ignored. Otherwise the list is
      // refilled in place and the feed restarts at position 0, with its first bind playing again.
      if (items != null && items.size() > 0 && this.items != null && this.recyclerView != null) {
         this.items.clear();
         this.items.addAll(items);
         this.initialBind = true;
         this.currentIndex = 0;
         this.notifyDataSetChanged();
         this.recyclerView.scrollToPosition(0);
      }

   }

   public List getItems() {
      return this.items;
   }

   public void appendItems(List items) {
      if (items != null && items.size() > 0 && this.items != null && this.recyclerView != null) {
         // New items go after the current end, and only that range is announced, so existing rows
         // and the current position stay as they are; e.g. 20 items plus 10 notify an insert at 20
         // with count 10.
         int startIndex = this.items.size();
         this.items.addAll(items);
         this.notifyItemRangeInserted(startIndex, items.size());
      }

   }

   public void updateLike(boolean isSelf, String videoId, int action, String likeNum) {
      if (this.items != null && !TextUtils.isEmpty(videoId)) {
         int count = this.items.size();

         for(int i = 0; i < count; ++i) {
            VideoBean bean = (VideoBean)this.items.get(i);
            // Only the first bean with that id is updated, and nothing changes when isSelf is
            // true; the "payload" marker reaches the player's bindData on rebind.
            if (bean != null && videoId.equals(bean.getId()) && !isSelf) {
               bean.setLike(action);
               bean.setLikeNum(likeNum);
               this.notifyItemChanged(i, "payload");
               break;
            }
         }

      }
   }

   public void updateAttention(boolean isSelf, String videoId, String toUid, int isAttention) {
      if (this.items != null && !TextUtils.isEmpty(toUid) && !TextUtils.isEmpty(videoId)) {
         int count = this.items.size();

         for(int i = 0; i < count; ++i) {
            VideoBean bean = (VideoBean)this.items.get(i);
            // Every bean whose uid is toUid is updated, not just one, but for the user's own
            // change the bean with videoId is skipped.
            if (bean != null && (!isSelf || !videoId.equals(bean.getId())) && toUid.equals(bean.getUid())) {
               bean.setAttent(isAttention);
               this.notifyItemChanged(i, "payload");
            }
         }

      }
   }

   /**
    * Host callbacks: onPlayItem gets the player, its position and the isNearEnd result,
    * onItemFocused fires when a row detaches, and onLoadMore fires when a player's click action
    * fires.
    */
   public interface VideoActionListener {
      void onLoadMore();

      void onItemFocused(VideoPlayViewHolder holder);

      void onPlayItem(VideoPlayViewHolder holder, int position, boolean isLast);
   }

   /**
    * Row holder whose item view is the player's content view; bind records the player under its
    * position in holders before passing the data on.
    */
   class VideoViewHolder extends RecyclerView.ViewHolder {
      VideoPlayViewHolder player;

      public VideoViewHolder(VideoPlayViewHolder playHolder) {
         super(playHolder.getContentView());
         this.player = playHolder;
      }

      void release() {
         if (this.player != null) {
            this.player.onDestroy();
         }

      }

      void bind(VideoBean item, int position, Object payload) {
         if (this.player != null) {
            VideoScrollAdapter.this.holders.put(position, this.player);
            this.player.bindData(item, payload);
         }

      }
   }
}
