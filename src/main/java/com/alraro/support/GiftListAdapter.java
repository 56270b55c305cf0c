/*
 * Shows a selectable list of voice-gift recipients in a RecyclerView, where index 0 acts as a
 * select-all entry (type -2) and the rest are single entries. The constructor gives each bean its
 * checked and unchecked icons by type, loads the shared backgrounds and builds one click listener
 * that every view holder uses. A click toggles a bean, then either copies the state to the other
 * entries or recomputes the select-all flag. It notifies with a "payload" so that rebinding skips
 * the avatar reload. getCheckedUids reads the resulting selection.
 */
package com.alraro.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alraro.live.bean.LiveVoiceGiftBean;

import java.util.Iterator;
import java.util.List;

public class GiftListAdapter extends RecyclerView.Adapter {
    /**
     * The list is not copied. The click listener and getCheckedUids treat element 0 as the
     * select-all entry, and both start their loops at index 1.
     */
    private List gifts;
    private LayoutInflater inflater;
    private Context context;
    private Drawable allCheckedDrawable;
    private Drawable allUncheckedDrawable;
    private Drawable checkedIconDrawable;
    /**
     * Built in the constructor before any holder exists, so each GiftViewHolder can attach it. It
     * finds the bean from the position stored in the view tag.
     */
    private View.OnClickListener itemClickListener;

    class GiftViewHolder extends RecyclerView.ViewHolder {
        ImageView checkView;
        ImageView avatarView;
        ImageView backgroundView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            backgroundView = (ImageView) itemView.findViewById(ResourceIds2.bg);
            avatarView = (ImageView) itemView.findViewById(ResourceIds2.avatar);
            checkView = (ImageView) itemView.findViewById(ResourceIds2.icon);
            itemView.setOnClickListener(itemClickListener);
        }

        /**
         * With a null payload the avatar is loaded, or cleared for the select-all type. With any
         * payload only the background and check icons change. The select-all entry uses its own
         * checked and unchecked backgrounds. Other entries show checkedIconDrawable only while
         * checked.
         */
        void bind(LiveVoiceGiftBean gift, int position, Object payload) {
            // Holders are recycled, so the position is stored again on every bind. The shared
            // click listener reads it to find the bean.
            itemView.setTag(position);
            if (payload == null) {
                if (gift.getType() == -2) {
                    avatarView.setImageDrawable(null);
                } else {
                    ImageLoader.displayAvatar(context, gift.getAvatar(), avatarView);
                }
            }
            if (gift.isChecked()) {
                if (gift.getType() == -2) {
                    backgroundView.setImageDrawable(allCheckedDrawable);
                } else {
                    backgroundView.setImageDrawable(checkedIconDrawable);
                }
                checkView.setImageDrawable(gift.getCheckedDrawable());
            } else {
                if (gift.getType() == -2) {
                    backgroundView.setImageDrawable(allUncheckedDrawable);
                } else {
                    backgroundView.setImageDrawable(null);
                }
                checkView.setImageDrawable(gift.getUnCheckedDrawable());
            }
        }
    }

    public GiftListAdapter(Context context, List gifts) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Types outside -2..7 get no setDrawable call, so their check drawables stay as the bean
        // already had them.
        Iterator iterator = gifts.iterator();
        while (iterator.hasNext()) {
            LiveVoiceGiftBean gift = (LiveVoiceGiftBean) iterator.next();
            int giftType = gift.getType();
            if (giftType == -2) {
                gift.setDrawable(context, GiftDrawableIds.voiceGiftAllChecked, GiftDrawableIds.voiceGiftAllUnchecked);
            } else if (giftType == -1) {
                gift.setDrawable(context, GiftDrawableIds.voiceGiftMinus1Checked, GiftDrawableIds.voiceGiftMinus1Unchecked);
            } else if (giftType == 0) {
                gift.setDrawable(context, GiftDrawableIds.voiceGift0Checked, GiftDrawableIds.voiceGift0Unchecked);
            } else if (giftType == 1) {
                gift.setDrawable(context, GiftDrawableIds.voiceGift1Checked, GiftDrawableIds.voiceGift1Unchecked);
            } else if (giftType == 2) {
                gift.setDrawable(context, GiftDrawableIds.voiceGift2Checked, GiftDrawableIds.voiceGift2Unchecked);
            } else if (giftType == 3) {
                gift.setDrawable(context, GiftDrawableIds.voiceGift3Checked, GiftDrawableIds.voiceGift3Unchecked);
            } else if (giftType == 4) {
                gift.setDrawable(context, GiftDrawableIds.voiceGift4Checked, GiftDrawableIds.voiceGift4Unchecked);
            } else if (giftType == 5) {
                gift.setDrawable(context, GiftDrawableIds.voiceGift5Checked, GiftDrawableIds.voiceGift5Unchecked);
            } else if (giftType == 6) {
                gift.setDrawable(context, GiftDrawableIds.voiceGift6Checked, GiftDrawableIds.voiceGift6Unchecked);
            } else if (giftType == 7) {
                gift.setDrawable(context, GiftDrawableIds.voiceGift7Checked, GiftDrawableIds.voiceGift7Unchecked);
            }
        }
        this.gifts = gifts;
        checkedIconDrawable = DrawableUtil.getDrawable(context, CommonDrawableIds.checkedBg);
        allCheckedDrawable = DrawableUtil.getDrawable(context, GiftDrawableIds.voiceGiftAllCheckedBg);
        allUncheckedDrawable = DrawableUtil.getDrawable(context, GiftDrawableIds.voiceGiftAllUncheckedBg);
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bind stored an int, which was autoboxed to Integer.
                int position = (Integer) view.getTag();
                LiveVoiceGiftBean gift = (LiveVoiceGiftBean) GiftListAdapter.this.gifts.get(position);
                gift.setChecked(!gift.isChecked());
                // Toggling select-all copies its new state to every other entry. It then rebinds
                // all rows without a payload, so avatars reload too.
                if (gift.getType() == -2) {
                    int giftCount = GiftListAdapter.this.gifts.size();
                    for (int i = 1; i < giftCount; i++) {
                        ((LiveVoiceGiftBean) GiftListAdapter.this.gifts.get(i)).setChecked(gift.isChecked());
                    }
                    GiftListAdapter.this.notifyDataSetChanged();
                } else {
                    // Only this row is rebound, with a payload. Select-all is then recomputed: it
                    // is checked only if every entry from index 1 on is checked, so unchecking one
                    // of five entries clears it.
                    GiftListAdapter.this.notifyItemChanged(position, "payload");
                    int giftCount = GiftListAdapter.this.gifts.size();
                    boolean allChecked = true;
                    for (int i = 1; i < giftCount; i++) {
                        if (!((LiveVoiceGiftBean) GiftListAdapter.this.gifts.get(i)).isChecked()) {
                            allChecked = false;
                            break;
                        }
                    }
                    LiveVoiceGiftBean allGift = (LiveVoiceGiftBean) GiftListAdapter.this.gifts.get(0);
                    // Row 0 is notified only when its state really changes.
                    if (allGift.isChecked() != allChecked) {
                        allGift.setChecked(allChecked);
                        GiftListAdapter.this.notifyItemChanged(0, "payload");
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /**
     * Returns two elements: the non-empty uids of checked entries joined by commas, and how many
     * were joined. For checked uids "a" and "b" the builder holds "a,b," and the trailing comma is
     * cut, giving {"a,b", 2}. With none it gives {"", 0}. The entry at index 0 is never included.
     */
    public Object[] getCheckedUids() {
        StringBuilder builder = null;
        int programGiftCount = 0;
        int giftCount = gifts.size();
        for (int i = 1; i < giftCount; i++) {
            LiveVoiceGiftBean gift = (LiveVoiceGiftBean) gifts.get(i);
            if (gift.isChecked()) {
                String uid = gift.getUid();
                if (!TextUtils.isEmpty(uid)) {
                    if (builder == null) {
                        builder = new StringBuilder();
                    }
                    builder.append(uid);
                    builder.append(",");
                    programGiftCount++;
                }
            }
        }
        String uids;
        if (builder != null) {
            String uidsString = builder.toString();
            uids = uidsString.substring(0, uidsString.length() - 1);
        } else {
            uids = "";
        }
        return new Object[]{uids, programGiftCount};
    }

    /**
     * Left empty because RecyclerView calls the payload-taking overload below, which does the
     * binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(inflater.inflate(ItemLayoutIds.itemLiveVoiceGift, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Only the first payload is read. An empty list, as on first bind or after
        // notifyDataSetChanged, means a full bind.
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        LiveVoiceGiftBean gift = (LiveVoiceGiftBean) gifts.get(position);
        ((GiftViewHolder) holder).bind(gift, position, payload);
    }
}
