/*
 * Feeds a RecyclerView with a capped chat list of at most 15 LiveChatBean messages. It picks one
 * of four row holders from each message's type: 5, 6, 7, or a chat row for anything else.
 * addMessage and addMessages trim the oldest entries, notify removals and inserts, then post a
 * smooth scroll to the last row. Messages placed in newItems play a one-time flip-in animation on
 * their next bind; every other bind resets the row to rest. hasScrolled controls animation and
 * auto-scroll: it turns true once the list can scroll or after a batch add, and clear turns it
 * back to false.
 */
package com.alraro.support;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.live.bean.LiveChatBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class LiveChatAdapter extends RecyclerView.Adapter {
    private Context context;
    private GameItemContext primaryListener;
    private GameItemContext secondaryListener;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * False until the list has enough rows to scroll or a batch was added; while false, single
     * adds do not animate and always scroll.
     */
    private boolean hasScrolled = false;
    /**
     * An identity-based set: membership is by reference, so two equal beans are tracked apart.
     * Each entry is removed on its first bind.
     */
    private final Set<LiveChatBean> newItems = Collections.newSetFromMap(new IdentityHashMap<LiveChatBean, Boolean>());
    private List<LiveChatBean> items;
    private LayoutInflater inflater;

    class TextHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public TextHolder(View view) {
            super(view);
            // Uses the platform id android.R.id.text1 instead of an app resource id.
            this.textView = (TextView) view.findViewById(android.R.id.text1);
        }

        void bindMessage(LiveChatBean message) {
            this.textView.setText(message.getContent());
        }
    }

    public LiveChatAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
        this.inflater = LayoutInflater.from(context);
    }

    public void setSecondaryListener(GameItemContext gmChatListener) {
        this.secondaryListener = gmChatListener;
    }

    public void setPrimaryListener(GameItemContext gmChatListener) {
        this.primaryListener = gmChatListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is used as the view type directly, so it must match the cases in
        // onCreateViewHolder.
        return this.items.get(position).getType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Expects a LinearLayoutManager or none; any other manager makes the cast throw.
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveChatBean item = this.items.get(position);
        // remove returns true only once per message, so the animation plays on the first bind
        // only; later rebinds from scrolling show the row at rest.
        if (this.newItems.remove(item)) {
            animateIn(holder.itemView);
        } else {
            // Holders are reused, so a view may still carry animation values from an earlier
            // message.
            resetItemAnimation(holder.itemView);
        }
        // Checked first because ChatItemHolder covers every view type other than 5, 6 and 7.
        if (holder instanceof ChatItemHolder) {
            ((ChatItemHolder) holder).bindChat(item);
            return;
        }
        if (holder instanceof TextHolder) {
            ((TextHolder) holder).bindMessage(item);
        } else if (holder instanceof PlainTextHolder) {
            ((PlainTextHolder) holder).bindText(item.getGameInfo().getMsgStr());
            // Set on every bind so the lambda captures the current message, not the one a recycled
            // holder showed before.
            holder.itemView.setOnClickListener(view -> onMessageClicked(item, view));
        } else if (holder instanceof StyledTextHolder) {
            ((StyledTextHolder) holder).bindStyled(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: type 5 maps to TextHolder, while type 1 or any unlisted type falls through to
        // ChatItemHolder.
        if (viewType == 5) {
            return new TextHolder(this.inflater.inflate(ItemLayoutIds.textMessageItem, parent, false));
        }
        if (viewType == 6) {
            return new PlainTextHolder(this.inflater.inflate(ItemLayoutIds.plainTextItem, parent, false));
        }
        if (viewType == 7) {
            return new StyledTextHolder(this.inflater.inflate(ItemLayoutIds.styledTextItem, parent, false));
        }
        return new ChatItemHolder(this.inflater.inflate(ItemLayoutIds.chatMessageItem, parent, false));
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Clearing these makes scrollToBottom and the posted checks do nothing after detach.
        this.recyclerView = null;
        this.layoutManager = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops an unfinished flip-in so a reused view does not finish animating for a different
        // message.
        holder.itemView.animate().cancel();
        resetItemAnimation(holder.itemView);
    }

    public void clear() {
        List<LiveChatBean> list = this.items;
        if (list != null) {
            list.clear();
        }
        this.newItems.clear();
        // Reset so new messages do not animate until the list can scroll again.
        this.hasScrolled = false;
        notifyDataSetChanged();
    }

    public void addMessage(LiveChatBean message) {
        if (message == null) {
            return;
        }
        // Types 6 and 7 are accepted only in a VIP session; every other type is always accepted.
        if (UserSession.getInstance().isVip() || !(message.getType() == 6 || message.getType() == 7)) {
            // Read before the insert, so messages added while the list cannot yet scroll appear
            // without animation.
            boolean shouldAnimate = this.hasScrolled;
            int removedFromStart = 0;
            // Keep at most 15 messages.
            while (this.items.size() >= 15) {
                this.items.remove(0);
                removedFromStart++;
            }
            this.items.add(message);
            if (shouldAnimate) {
                this.newItems.add(message);
            }
            if (removedFromStart > 0) {
                // Only one removal at index 0 is reported, before the insert. Example: a full list
                // of 15 drops its head, and the insert at 871 is then at index 14.
                notifyItemRemoved(0);
            }
            notifyItemInserted(this.items.size() - 1);
            scrollToBottom();
            // Until scrolling is possible, each add posts one more check after layout.
            if (!this.hasScrolled) {
                scheduleScrollCheck();
            }
        }
    }

    /**
     * Unlike addMessage, there is no type filter here, and hasScrolled is set to true without
     * checking the layout.
     */
    public void addMessages(List<LiveChatBean> filteredMsg) {
        if (filteredMsg == null || filteredMsg.isEmpty()) {
            return;
        }
        int removedFromStart = 0;
        // A batch of more than 15 keeps only its last 15 messages.
        if (filteredMsg.size() > 15) {
            // Example: with 10 rows present and a batch of 20, the batch is cut to its last 15,
            // the loop removes all 10 old rows, and rows 0 to 14 are reported as inserted.
            filteredMsg = filteredMsg.subList(filteredMsg.size() - 15, filteredMsg.size());
        }
        while (this.items.size() + filteredMsg.size() > 15) {
            this.items.remove(0);
            removedFromStart++;
        }
        int previousCount = this.items.size();
        this.items.addAll(filteredMsg);
        // Only the newest message of the batch is marked to animate.
        this.newItems.add(filteredMsg.get(filteredMsg.size() - 1));
        this.hasScrolled = true;
        if (removedFromStart > 0) {
            notifyItemRangeRemoved(0, removedFromStart);
        }
        notifyItemRangeInserted(previousCount, filteredMsg.size());
        scrollToBottom();
    }

    public void scrollToBottom() {
        if (this.items.size() <= 0 || this.recyclerView == null) {
            return;
        }
        // Drops any scroll still pending, so quick adds lead to one scroll.
        this.recyclerView.removeCallbacks(this.scrollRunnable);
        boolean canScrollDown = this.recyclerView.canScrollVertically(1);
        // Scrolls if the list has not yet become scrollable, or if it is already at the bottom. A
        // reader who has scrolled up once hasScrolled is true is left where they are.
        if (!this.hasScrolled || !canScrollDown) {
            this.recyclerView.post(this.scrollRunnable);
        }
    }

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Checks again because the post runs later, when the adapter may be detached or the
            // list cleared.
            if (LiveChatAdapter.this.items.size() > 0 && LiveChatAdapter.this.recyclerView != null && LiveChatAdapter.this.layoutManager != null) {
                LiveChatAdapter.this.recyclerView.smoothScrollToPosition(LiveChatAdapter.this.items.size() - 1);
            }
        }
    };
    private View.OnClickListener rowClickListener = v -> {
        // The message comes from the tag set in bindChat; rows of type 1 send no click.
        LiveChatBean item = (LiveChatBean) v.getTag();
        if (item != null) {
            if (item.getType() != 1 && this.primaryListener != null) {
                this.primaryListener.onItemClick(item, 0);
            }
        }
    };

    class ChatItemHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public ChatItemHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(ResourceIds2.chatText);
            // One shared listener is set when the holder is created; the current message reaches
            // it through the view tag.
            view.setOnClickListener(LiveChatAdapter.this.rowClickListener);
        }

        void bindChat(LiveChatBean message) {
            itemView.setTag(message);
            ChatTextRenderer.render(LiveChatAdapter.this.context, this.textView, message);
        }
    }

    static class PlainTextHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public PlainTextHolder(View view) {
            super(view);
            // Uses the root view if it is a TextView, otherwise looks it up; the lookup may find
            // nothing, which bindText checks.
            this.textView = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(ResourceIds2.plainText);
        }

        public void bindText(String value) {
            if (this.textView == null) {
                // With no TextView, logs an error and skips the message instead of throwing.
                Log.e("LiveChatAdapter", "TzVh 根布局缺少 TextView，跳过跟投消息渲染");
            } else {
                this.textView.setText(value);
            }
        }
    }

    static class StyledTextHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public StyledTextHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(ResourceIds2.styledText);
        }

        void bindStyled(LiveChatBean message) {
            if (message == null) {
                return;
            }
            itemView.setTag(message);
            String text = message.getContent() == null ? "" : message.getContent();
            if (text.isEmpty()) {
                this.textView.setText("");
                return;
            }
            // The gradient spans the full measured text width. If the width is 0 or less, it falls
            // back to 180 dp; at density 2 that is 360 px.
            float width = this.textView.getPaint().measureText(text);
            if (width <= 0.0f) {
                width = 180.0f * this.textView.getResources().getDisplayMetrics().density;
            }
            SpannableStringBuilder styledText = new SpannableStringBuilder(text);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, covering the whole text.
            styledText.setSpan(new ChatTextRenderer.GradientTextStyle(ChatTextRenderer.nameColors, width), 0, styledText.length(), 33);
            this.textView.setText(styledText);
        }
    }

    private void animateIn(final View view) {
        final float density = view.getResources().getDisplayMetrics().density;
        view.animate().cancel();
        // The hidden start state is set at once so the row never shows at rest before the
        // animation starts.
        view.setAlpha(0.0f);
        view.setRotationX(45.0f);
        view.setScaleX(0.93f);
        view.setScaleY(0.93f);
        view.setTranslationY(20.0f * density);
        // Posted because the view's width and height, needed for the pivot, are known only after
        // layout.
        view.post(() -> {
            view.setPivotX(view.getWidth() * 0.5f);
            // The pivot sits at the bottom centre, so the 45-degree tilt swings back upright from
            // the row's bottom edge.
            view.setPivotY(view.getHeight());
            // Camera distance is scaled by density, so the perspective looks the same on every
            // screen.
            view.setCameraDistance(7000.0f * density);
            view.animate()
                    .rotationX(0.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .alpha(1.0f)
                    .translationY(0.0f)
                    .setDuration(280L)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        });
    }

    private void resetItemAnimation(View view) {
        view.animate().cancel();
        view.setRotationX(0.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.setAlpha(1.0f);
        view.setTranslationY(0.0f);
    }

    private void updateScrollState() {
        if (this.recyclerView == null || this.hasScrolled) {
            return;
        }
        // Turns true as soon as the list can scroll either way. Only clear turns it back to false.
        if (this.recyclerView.canScrollVertically(-1) || this.recyclerView.canScrollVertically(1)) {
            this.hasScrolled = true;
        }
    }

    private void onMessageClicked(LiveChatBean item, View view) {
        if (this.secondaryListener != null) {
            // The clicked view is not used; the message is passed on with position 0.
            this.secondaryListener.onItemClick(item, 0);
        }
    }

    private void scheduleScrollCheck() {
        if (this.recyclerView == null) {
            return;
        }
        // Posted so the check runs after the new row has been laid out.
        this.recyclerView.post(this::updateScrollState);
    }
}
