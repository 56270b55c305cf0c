/*
 * Builds and runs a one-to-one chat screen inside a given parent. onCreate (or init) must run
 * first, because it creates the views that startVoice, handleBack and setKeyboardHeight use.
 * Messages live in the adapter's list. send appends a message at once, marked loading, and updates
 * it from ImManager's reply; loadMessages replaces the list with the server's copy but keeps those
 * still loading; onNewMessage appends pushed ones. Buttons reach the ChatRoomListener only while
 * one is set, and onDestroy removes the views and drops the listener.
 */
package com.alraro.support;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alraro.common.bean.UserBean;
import com.alraro.im.bean.ImMessageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A private chat with one user, built into a container: a title bar with back and the user's
 * name, the messages (ImManager, oldest first), an input row with send, and the buttons for an
 * image, a photo, a voice clip and a place, which the screen (ChatRoomListener) handles. The
 * screen hands back what they produce through sendImage and sendLocation.
 */
public class ChatRoomPresenter {

    private final Context context;
    private final ViewGroup parent;
    private final UserBean toUser;
    private final boolean follow;
    private ChatRoomListener listener;

    private LinearLayout root;
    private RecyclerView list;
    private EditText input;
    /**
     * The row of four action buttons, hidden until the + button shows it; back hides it before
     * doing anything else.
     */
    private View moreBar;
    /**
     * The send-voice bar, shown by startVoice and hidden again by sendVoice.
     */
    private View voiceBar;
    /**
     * Uptime when recording started; sendVoice derives the clip length from it.
     */
    private long voiceStart;
    /**
     * Created with the presenter, so messages can be loaded or sent before onCreate; scrollToEnd
     * then does nothing because list is still null.
     */
    private final MessageAdapter adapter = new MessageAdapter();
    /**
     * Set by onPause so that only a resume following a pause reloads the conversation.
     */
    private boolean paused;

    public ChatRoomPresenter(Context context, ViewGroup parent, UserBean toUser, boolean follow) {
        this.context = context;
        this.parent = parent;
        this.toUser = toUser;
        this.follow = follow;
    }

    public void setListener(ChatRoomListener listener) {
        this.listener = listener;
    }

    public void setActionListener(ChatRoomListener listener) {
        setListener(listener);
    }

    public void onCreate() {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = DensityUtil.dp(12);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> handleBack());
        titleBar.addView(back);
        TextView title = new TextView(context);
        title.setText(toUser.getUserNiceName());
        title.setGravity(Gravity.CENTER);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(titleBar);

        list = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Rows fill from the bottom, so a short conversation sits just above the input row.
        layoutManager.setStackFromEnd(true);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView more = new TextView(context);
        more.setText("+");
        more.setPadding(pad, pad, pad, pad);
        more.setOnClickListener(v -> moreBar.setVisibility(moreBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        inputRow.addView(more);
        input = new EditText(context);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView send = new TextView(context);
        send.setText("发送");
        send.setPadding(pad, pad, pad, pad);
        send.setOnClickListener(v -> sendText());
        inputRow.addView(send);
        root.addView(inputRow);

        LinearLayout actions = new LinearLayout(context);
        actions.setVisibility(View.GONE);
        // Each lambda calls the listener directly; actionButton runs it only while a listener is
        // set.
        actions.addView(actionButton("图片", () -> listener.onImageClick()));
        actions.addView(actionButton("拍摄", () -> listener.onCameraClick()));
        // The voice button raises two callbacks in this order: onVoiceClick, then onActionClick.
        actions.addView(actionButton("语音", () -> {
            listener.onVoiceClick();
            listener.onActionClick();
        }));
        actions.addView(actionButton("位置", () -> listener.onLocationClick()));
        moreBar = actions;
        root.addView(actions);

        // Pressing the bar stops the recording and sends the clip.
        TextView voice = actionButton("发送语音", this::sendVoice);
        voice.setGravity(Gravity.CENTER);
        voice.setVisibility(View.GONE);
        voiceBar = voice;
        root.addView(voice, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void init() {
        onCreate();
    }

    /** Shows the conversation as the server keeps it; the other side's messages count as read. */
    public void loadMessages() {
        ImManager.getInstance().loadMessages(toUser.getId(), messages -> {
            // messages still being sent stay at the end
            List<ImMessageBean> sending = new ArrayList<>();
            // Example: with [a, b still loading] shown and the server returning [a, c], the list
            // becomes [a, c, b]. The kept messages are the same objects that send's callback
            // updates, so a reply arriving after the reload still marks them.
            for (ImMessageBean message : adapter.messages) {
                if (message.isLoading()) {
                    sending.add(message);
                }
            }
            adapter.messages.clear();
            adapter.messages.addAll(messages);
            adapter.messages.addAll(sending);
            adapter.notifyDataSetChanged();
            scrollToEnd();
        });
    }

    public void loadData() {
        loadMessages();
    }

    /** The send button: an empty text is not sent. */
    private void sendText() {
        // Trimmed first, so a message of only spaces counts as empty; the field is cleared only
        // when something is sent.
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入内容");
            return;
        }
        input.setText("");
        send(new ImMessageBean(toUser.getId(), content, true));
    }

    public void sendImage(String path) {
        // A missing path or file is ignored without notice.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        ImMessageBean message = new ImMessageBean(toUser.getId(), null, ImMessageBean.TYPE_IMAGE, true, null);
        message.setImageFile(new File(path));
        send(message);
    }

    public void sendLocation(double lat, double lng, int scale, String address) {
        ImMessageBean message = new ImMessageBean(toUser.getId(), null, ImMessageBean.TYPE_LOCATION, true, null);
        message.setLocationLat(lat);
        message.setLocationLng(lng);
        message.setLocationScale(scale);
        message.setLocationAddress(address);
        send(message);
    }

    /**
     * The voice button, once the screen lets it record: a take starts (AudioRecorder, a new file
     * under UserSession.N) and the bar that stops and sends it shows.
     */
    public void startVoice() {
        File dir = new File(UserSession.N);
        // Any missing parent directories are created before the recorder gets its output path.
        dir.mkdirs();
        AudioRecorder recorder = AudioRecorder.getInstance();
        // The file name is a timestamp followed by .mp3.
        recorder.setOutputFile(new File(dir, StringUtil.concat(StringUtil.timestamp(), ".mp3")).getAbsolutePath());
        recorder.prepare();
        recorder.start();
        // Taken after start, so the measured length leaves out preparing.
        voiceStart = SystemClock.uptimeMillis();
        // The action row hides while the voice bar shows.
        moreBar.setVisibility(View.GONE);
        voiceBar.setVisibility(View.VISIBLE);
    }

    /** Stops the take and sends the clip with its length in seconds. */
    private void sendVoice() {
        AudioRecorder recorder = AudioRecorder.getInstance();
        // Stopped, then released, before the file is read back.
        recorder.stop();
        recorder.release();
        voiceBar.setVisibility(View.GONE);
        File file = recorder.getOutputFile();
        // With no file the bar is still hidden, but nothing is sent.
        if (file == null || !file.exists()) {
            return;
        }
        ImMessageBean message = new ImMessageBean(toUser.getId(), null, ImMessageBean.TYPE_VOICE, true, null);
        message.setVoiceUrl(file.getAbsolutePath());
        // Whole seconds, rounded down: 2,900 ms of recording gives 2.
        message.setVoiceDuration((int) ((SystemClock.uptimeMillis() - voiceStart) / 1000));
        send(message);
    }

    /** Shows the message at once; a failed send marks it failed. */
    private void send(ImMessageBean message) {
        // The message shows at once as loading at the end of the list, before the server answers.
        message.setLoading(true);
        adapter.messages.add(message);
        adapter.notifyItemInserted(adapter.messages.size() - 1);
        scrollToEnd();
        ImManager.getInstance().sendMessage(toUser.getId(), message, new ApiCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                message.setLoading(false);
                // Success needs code 0 and at least one info element; the msgId comes from the
                // first one, decoded by ImManager.toBean.
                if (code == 0 && info != null && info.length > 0) {
                    message.setMsgId(ImManager.getInstance().toBean(JSON.parseObject(info[0])).getMsgId());
                } else {
                    // Any other reply marks the message failed and shows the server's msg; its row
                    // then starts with "(!) ".
                    message.setSendFail(true);
                    ToastUtil.show(msg);
                }
                // The whole list is redrawn because loadMessages may have moved the message since
                // it was added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
                // A request error marks the message failed, without a toast.
                message.setLoading(false);
                message.setSendFail(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** A message that arrived over the IM connection for this conversation. */
    public void onNewMessage(ImMessageBean message) {
        // Appended as it is, after any messages still sending.
        adapter.messages.add(message);
        adapter.notifyItemInserted(adapter.messages.size() - 1);
        scrollToEnd();
    }

    /** Keeps the input row above the soft keyboard. */
    public void setKeyboardHeight(int keyboardHeight) {
        if (root != null) {
            // Bottom padding the height of the keyboard lifts the whole layout, and 0 puts it
            // back; before onCreate nothing happens.
            root.setPadding(0, 0, 0, keyboardHeight);
            scrollToEnd();
        }
    }

    public void onKeyboardHeightChanged(int keyboardHeight) {
        setKeyboardHeight(keyboardHeight);
    }

    /** Back first closes the button bar, then the chat. */
    public void handleBack() {
        // Example: with the action row open, the first back closes it and the second calls
        // onClose.
        if (moreBar != null && moreBar.getVisibility() == View.VISIBLE) {
            moreBar.setVisibility(View.GONE);
            return;
        }
        if (listener != null) {
            listener.onClose();
        }
    }

    public void onBack() {
        handleBack();
    }

    /** Stops the requests still running for this chat. */
    public void release() {
        // The views and the listener stay until onDestroy.
        ImManager.getInstance().cancel();
    }

    public void onDestroy() {
        if (root != null) {
            parent.removeView(root);
        }
        root = null;
        // With no listener, the action buttons and back no longer reach the screen.
        listener = null;
    }

    public void destroy() {
        onDestroy();
    }

    public void onPause() {
        paused = true;
    }

    /** Back from another screen (an image picker, the camera): the conversation is read again. */
    public void onResume() {
        // The first resume after creation, with no pause before it, does not reload, and no resume
        // reloads after onDestroy.
        if (root != null && paused) {
            paused = false;
            loadMessages();
        }
    }

    private TextView actionButton(String text, Runnable action) {
        TextView button = new TextView(context);
        button.setText(text);
        int pad = DensityUtil.dp(12);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(v -> {
            // With no listener, for example after onDestroy, the button does nothing.
            if (listener != null) {
                action.run();
            }
        });
        return button;
    }

    private void scrollToEnd() {
        // Does nothing before onCreate or when there are no messages.
        if (list != null && adapter.getItemCount() > 0) {
            list.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** One row per message: own messages on the right, text with its emoji, images shown. */
    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<ImMessageBean> messages = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = DensityUtil.dp(8);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // as wide as its text, so the row's gravity puts one's own lines on the right
            row.addView(new TextView(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A 120dp square. onBindViewHolder reads the text at child 0 and this image at child
            // 1, so the order here matters.
            row.addView(new ImageView(context), new LinearLayout.LayoutParams(DensityUtil.dp(120), DensityUtil.dp(120)));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImMessageBean message = messages.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            // Rows are reused, so gravity, the image's visibility and the text are all set again
            // on every bind.
            row.setGravity(message.isFromSelf() ? Gravity.END : Gravity.START);
            TextView text = (TextView) row.getChildAt(0);
            ImageView image = (ImageView) row.getChildAt(1);
            // Hidden unless the message is an image.
            image.setVisibility(View.GONE);
            CharSequence shown;
            switch (message.getType()) {
                case ImMessageBean.TYPE_IMAGE:
                    shown = "[图片]";
                    image.setVisibility(View.VISIBLE);
                    // A local file, as set by sendImage, is shown in place of any server URL.
                    if (message.getImageFile() != null) {
                        ImageLoader.displayFile(context, message.getImageFile(), image);
                    } else {
                        ImageLoadUtil.display(context, message.getImageUrl(), image);
                    }
                    break;
                case ImMessageBean.TYPE_VOICE:
                    // A 5-second clip shows as [语音] 5".
                    shown = "[语音] " + message.getVoiceDuration() + "\"";
                    break;
                case ImMessageBean.TYPE_LOCATION:
                    shown = "[位置] " + message.getLocationAddress();
                    break;
                default:
                    // A null content shows as empty text.
                    shown = EmojiSpans.parseEmoji(message.getContent() == null ? "" : message.getContent());
                    break;
            }
            // A failed send keeps its content behind a "(!) " mark.
            if (message.isSendFail()) {
                shown = TextUtils.concat("(!) ", shown);
            }
            text.setText(shown);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
