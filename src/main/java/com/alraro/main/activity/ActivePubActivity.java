/*
 * Collects a post's parts in fields and publishes them in two stages. onClick opens the pickers
 * for a result or opens the voice panel; onActivityResult stores images or a video, each replacing
 * the other, plus the place and topic, and showPicked sums up what is held. publish builds upload
 * items tagged 0 for images, 1 for the video and 2 for the voice clip, then uploads them through
 * the UploadSession that TaskManager.execute hands to its callback. Only after a successful upload
 * does it send the text with the images' addresses joined by ';' and the video and voice
 * addresses. At most one MediaPlayer plays a take at a time.
 */
package com.alraro.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alraro.common.activity.BaseActivity;
import com.alraro.common.activity.ChooseImageActivity;
import com.alraro.common.activity.ChooseLocationActivity;
import com.alraro.common.activity.ChooseVideoActivity;
import com.alraro.main.R;
import com.alraro.support.ApiCallback;
import com.alraro.support.ApiClient2;
import com.alraro.support.AppLogger;
import com.alraro.support.Callback;
import com.alraro.support.DialogUtil;
import com.alraro.support.TaskManager;
import com.alraro.support.ToastUtil;
import com.alraro.support.UploadItem;
import com.alraro.support.UploadSession;
import com.alraro.support.VoiceRecordPanel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishing a post: its text, the images (ChooseImageActivity) or the video (ChooseVideoActivity) picked, a voice
 * clip, the place (ChooseLocationActivity) and the topic (ActiveSearchTopicActivity). Publishing uploads the files
 * (UploadSession), then sends the post with their addresses (Dynamic.setDynamic).
 * VoiceRecordPanel records the clip, plays it back through playVoice/stopVoice, and hands the finished take to
 * onVoiceRecorded, which keeps it for the post.
 */
public class ActivePubActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell the pickers' results apart.
     */
    private static final int REQUEST_IMAGES = 1;
    private static final int REQUEST_VIDEO = 2;
    private static final int REQUEST_LOCATION = 3;
    private static final int REQUEST_TOPIC = 4;

    /**
     * Only one player exists at a time: playVoice releases the old one before creating another,
     * and stopVoice nulls it.
     */
    private MediaPlayer player;
    private File voiceFile;
    /**
     * In seconds, as given to onVoiceRecorded; it is sent with the post and shown by showPicked,
     * and stays 0 until a take is recorded.
     */
    private int voiceDuration;

    private EditText contentInput;
    private TextView pickedText;
    private TextView locationText;
    private TextView topicText;
    private VoiceRecordPanel voicePanel;
    private Dialog loadingDialog;
    /**
     * Cleared and refilled by each image pick, and cleared by a video pick.
     */
    private final ArrayList<String> imagePaths = new ArrayList<>();
    private String videoPath;
    /**
     * These start empty rather than null, so a post without a place or topic sends empty strings.
     */
    private String location = "";
    private String topic = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_pub;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.active_pub_title));
        contentInput = findViewById(R.id.pub_content);
        pickedText = findViewById(R.id.pub_picked);
        locationText = findViewById(R.id.pub_location);
        topicText = findViewById(R.id.pub_topic);
        // All six views share this activity's onClick, which tells them apart by id.
        for (int id : new int[]{R.id.pub_images, R.id.pub_video, R.id.pub_voice, R.id.pub_location, R.id.pub_topic,
                R.id.pub_publish}) {
            findViewById(id).setOnClickListener(this);
        }
        loadingDialog = DialogUtil.createLoadingDialog(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pub_images) {
            // Passes a maxCount of 9 to the image picker.
            startActivityForResult(new Intent(this, ChooseImageActivity.class).putExtra("maxCount", 9), REQUEST_IMAGES);
        } else if (id == R.id.pub_video) {
            startActivityForResult(new Intent(this, ChooseVideoActivity.class), REQUEST_VIDEO);
        } else if (id == R.id.pub_voice) {
            // The panel is built and initialised on the first tap only; later taps just call
            // onAttach again.
            if (voicePanel == null) {
                voicePanel = new VoiceRecordPanel(this, (ViewGroup) findViewById(R.id.pub_voice_container));
                voicePanel.init();
            }
            voicePanel.onAttach();
        } else if (id == R.id.pub_location) {
            startActivityForResult(new Intent(this, ChooseLocationActivity.class), REQUEST_LOCATION);
        } else if (id == R.id.pub_topic) {
            startActivityForResult(new Intent(this, ActiveSearchTopicActivity.class), REQUEST_TOPIC);
        } else if (id == R.id.pub_publish) {
            publish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves every field as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A post carries either images or a video.
        if (requestCode == REQUEST_IMAGES) {
            imagePaths.clear();
            imagePaths.addAll(data.getStringArrayListExtra("chooseImage"));
            videoPath = null;
        } else if (requestCode == REQUEST_VIDEO) {
            videoPath = data.getStringExtra("videoPath");
            imagePaths.clear();
        } else if (requestCode == REQUEST_LOCATION) {
            location = data.getStringExtra("chooseLocation");
            // An empty place shows the placeholder string instead of the value.
            locationText.setText(TextUtils.isEmpty(location) ? getString(R.string.active_pub_location) : location);
        } else if (requestCode == REQUEST_TOPIC) {
            topic = data.getStringExtra("topic");
            topicText.setText("#" + topic);
        }
        // Runs after every accepted result; a place or topic pick redraws the same summary.
        showPicked();
    }

    private void showPicked() {
        // A video takes precedence over images. With three images the text is active_pub_picked
        // formatted with 3, and with neither it is empty. The voice length is then appended after
        // two spaces, and trim drops those spaces when no media was picked.
        String text = videoPath != null ? getString(R.string.active_pub_picked_video)
                : imagePaths.isEmpty() ? "" : getString(R.string.active_pub_picked, imagePaths.size());
        if (voiceFile != null) {
            text = text + "  " + getString(R.string.active_pub_voice_length, voiceDuration);
        }
        pickedText.setText(text.trim());
    }

    /** Uploads the picked files, then sends the post with their addresses. */
    private void publish() {
        // Trimmed, so text made only of spaces counts as no text in the check below.
        final String content = contentInput.getText().toString().trim();
        final List<UploadItem> items = new ArrayList<>();
        for (String path : imagePaths) {
            items.add(new UploadItem(new File(path), 0));
        }
        // Kept as separate references so the upload callback can tell the video and voice items
        // apart from the images by identity.
        final UploadItem video = videoPath == null ? null : new UploadItem(new File(videoPath), 1);
        final UploadItem voice = voiceFile == null ? null : new UploadItem(voiceFile, 2);
        if (video != null) {
            items.add(video);
        }
        if (voice != null) {
            items.add(voice);
        }
        // A post needs text or at least one file.
        if (TextUtils.isEmpty(content) && items.isEmpty()) {
            ToastUtil.show(getString(R.string.active_pub_empty));
            return;
        }
        // The dialog stays up through both the upload and the send; every path below dismisses it.
        loadingDialog.show();
        TaskManager.execute(new Callback() {
            @Override
            public void callback(Object session) {
                ((UploadSession) session).start(items, true, (list, success) -> {
                    // A failed upload stops here, before anything is sent to the server.
                    if (!success) {
                        loadingDialog.dismiss();
                        ToastUtil.show(getString(R.string.active_pub_upload_failed));
                        return;
                    }
                    StringBuilder thumbs = new StringBuilder();
                    for (UploadItem item : items) {
                        // Identity comparison keeps only the images. Two images give "url1;url2",
                        // with no separator before the first.
                        if (item != video && item != voice) {
                            thumbs.append(thumbs.length() == 0 ? "" : ";").append(item.getUrl());
                        }
                    }
                    // A missing video or voice is sent as an empty string, and voiceDuration goes
                    // along even when there is no clip.
                    ApiClient2.publishDynamic(content, thumbs.toString(), video == null ? "" : video.getUrl(),
                            voice == null ? "" : voice.getUrl(), voiceDuration, location, topic, new ApiCallback() {
                                @Override
                                public void onSuccess(int code, String msg, String[] info) {
                                    loadingDialog.dismiss();
                                    ToastUtil.show(msg);
                                    // Only code 0 closes the screen with RESULT_OK; any other code
                                    // just shows the server's message and keeps the draft for
                                    // editing.
                                    if (code == 0) {
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }

                                @Override
                                public void onError() {
                                    // On error the dialog closes without a message, and the draft
                                    // stays in place.
                                    loadingDialog.dismiss();
                                }
                            });
                });
            }
        });
    }

    /** Plays a take from its start; a playing one is stopped first. */
    public void playVoice(File file) {
        // Releasing first means repeated taps never leave two players running.
        stopVoice();
        player = new MediaPlayer();
        try {
            player.setDataSource(file.getAbsolutePath());
            // Completion releases the player, so a take that finishes frees it without a tap.
            player.setOnCompletionListener(mp -> stopVoice());
            player.prepare();
            player.start();
        } catch (IOException e) {
            AppLogger.log("ActivePubActivity", "playVoice failed: " + e.getMessage());
            // After a load failure player is null again, so the next play starts cleanly.
            stopVoice();
        }
    }

    public void stopVoice() {
        if (player != null) {
            player.release();
        }
        player = null;
    }

    /** The take to publish and its length in seconds. */
    public void onVoiceRecorded(File file, int durationSeconds) {
        voiceFile = file;
        voiceDuration = durationSeconds;
        // Refreshes the summary so the new length appears beside the picked media.
        showPicked();
    }

    @Override
    protected void onDestroy() {
        stopVoice();
        if (voicePanel != null) {
            voicePanel.release();
        }
        // The pending tasks and the setDynamic request are cancelled while the screen is
        // destroyed, before super.onDestroy.
        TaskManager.cancelAll();
        ApiClient2.cancel("setDynamic");
        super.onDestroy();
    }
}
