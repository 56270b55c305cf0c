/*
 * Shows a full-screen dialog with a header and a horizontal strip of count images. An
 * ImageGalleryListener supplies the image content and URLs and receives the save result. configure
 * must run before onActivityCreated, which reads the save-button flag and starts a short header
 * fade-in. Only when that fade ends is the adapter created, wired to the listener and moved to the
 * initial position. Selecting an item updates the position counter, and the save button reports
 * the selected position and closes. A long press offers to download the image URL into the album
 * after a permission request, and onDestroy cancels the fade and drops the context and listener,
 * which the callbacks check for null.
 */
package com.alraro.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alraro.common.activity.BaseActivity;

import java.io.File;

public class ImageGalleryDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Runs the header fade, and is kept so onDestroy can cancel it.
     */
    private ValueAnimator fadeAnimator;
    /**
     * Created on the first granted save and reused for every later save.
     */
    private FileDownloader downloader;

    private View headerView;
    private TextView counter;
    private RecyclerView thumbnailList;
    /**
     * Number of items. With 0, the end of the fade builds no adapter and the counter text is never
     * set.
     */
    private int count;
    private int initialPosition;
    /**
     * Read only in onActivityCreated, so changing it afterwards does not affect the save view.
     */
    private boolean hasSaveButton;
    /**
     * Set by configure and cleared in onDestroy, so each callback that uses it checks it for null
     * first.
     */
    private ImageGalleryListener listener2;
    /**
     * Null until the fade ends, so a save tap before then closes the dialog without reporting a
     * position.
     */
    private IndexedAdapter adapter;

    /**
     * These static accessors are what the anonymous callbacks in onActivityCreated use to read and
     * write the dialog's private state.
     */
    static ImageGalleryListener getListener(ImageGalleryDialog imageGalleryDialog) {
        return imageGalleryDialog.listener2;
    }

    static View getHeader(ImageGalleryDialog imageGalleryDialog) {
        return imageGalleryDialog.headerView;
    }

    static TextView getCounter(ImageGalleryDialog imageGalleryDialog) {
        return imageGalleryDialog.counter;
    }

    static FileDownloader getDownloader(ImageGalleryDialog imageGalleryDialog) {
        return imageGalleryDialog.downloader;
    }

    static int getCount(ImageGalleryDialog imageGalleryDialog) {
        return imageGalleryDialog.count;
    }

    static int getInitialPosition(ImageGalleryDialog imageGalleryDialog) {
        return imageGalleryDialog.initialPosition;
    }

    static RecyclerView getThumbnails(ImageGalleryDialog imageGalleryDialog) {
        return imageGalleryDialog.thumbnailList;
    }

    static void setGalleryAdapter(ImageGalleryDialog imageGalleryDialog, IndexedAdapter indexedAdapter) {
        imageGalleryDialog.adapter = indexedAdapter;
    }

    static void setDownloader(ImageGalleryDialog imageGalleryDialog, FileDownloader fileDownloader) {
        imageGalleryDialog.downloader = fileDownloader;
    }

    /**
     * Reports the adapter's selected position through onPageChanged and then closes. Without an
     * adapter or a listener, it closes without reporting.
     */
    private void onSaveClicked() {
        if (adapter != null && listener2 != null) {
            listener2.onPageChanged(adapter.getSelectedPosition());
        }
        close();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getStyle() {
        return Styles.FullScreenDialog;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds3.dialog_image_gallery;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the window fills the screen in both
        // directions.
        attributes.width = -1;
        attributes.height = -1;
        window.setAttributes(attributes);
    }

    /**
     * Must be called before the activity is created. hasSaveButton is read in onActivityCreated,
     * while count and initialPosition are read when the fade ends.
     */
    public void configure(int count, int initialPosition, boolean hasSaveButton, ImageGalleryListener listener) {
        this.listener2 = listener;
        this.count = count;
        this.initialPosition = initialPosition;
        this.hasSaveButton = hasSaveButton;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        headerView = rootView.findViewById(ViewIds.header);
        counter = (TextView) findViewById(ViewIds.position);
        findViewById(ViewIds.close).setOnClickListener(this);
        // Without the flag, the save view keeps the visibility set in its layout and gets no click
        // listener.
        if (hasSaveButton) {
            View view = findViewById(ViewIds.save);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this);
        }
        thumbnailList = rootView.findViewById(ViewIds.thumbnails);
        // Fixed size tells RecyclerView that adapter changes do not resize the list view itself.
        // The layout is horizontal and not reversed.
        thumbnailList.setHasFixedSize(true);
        thumbnailList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Animates from 0 to 1 over 150 ms with ease-in-out, and each frame sets the header's
        // alpha to the current value.
        fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeAnimator.setDuration(150L);
        fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                getHeader(ImageGalleryDialog.this).setAlpha(floatValue);
            }
        });
        // ValueAnimator also calls onAnimationEnd after cancel, so this block can run from
        // onDestroy's cancel as well as after a normal finish.
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Needs the thumbnail list to exist and at least one item to show.
                if (getThumbnails(ImageGalleryDialog.this) != null && getCount(ImageGalleryDialog.this) > 0) {
                    final IndexedAdapter adapter = new IndexedAdapter(ImageGalleryDialog.this.context, getCount(ImageGalleryDialog.this));
                    setGalleryAdapter(ImageGalleryDialog.this, adapter);
                    adapter.setCallback(new IndexedAdapter.Callback() {
                        // Lets the listener load the image for this position into the view. Once
                        // the listener is cleared, this does nothing.
                        @Override
                        public void onItemBound(ImageView imageView, int position) {
                            if (getListener(ImageGalleryDialog.this) != null) {
                                getListener(ImageGalleryDialog.this).onBindImage(imageView, position);
                            }
                        }

                        @Override
                        public void onItemSelected(int position) {
                            // Shows a one-based counter: position 0 of 5 items gives "1/5".
                            if (getCounter(ImageGalleryDialog.this) != null) {
                                getCounter(ImageGalleryDialog.this).setText(StringUtil.concat(String.valueOf(position + 1), "/", String.valueOf(getCount(ImageGalleryDialog.this))));
                            }
                        }

                        @Override
                        public void onItemLongClick(int position) {
                            // The listener is read once into a local. A missing listener, a null
                            // or empty URL, or a cleared context means no menu is shown.
                            ImageGalleryListener listener = getListener(ImageGalleryDialog.this);
                            if (listener != null) {
                                final String imageUrl = listener.getImageUrl(position);
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    Context context = ImageGalleryDialog.this.context;
                                    if (context != null) {
                                        // Offers one menu entry, and a click starts the save
                                        // whatever item index or label is reported.
                                        DialogUtil.showMenu(context, new Integer[]{StringIds8.save_image}, new DialogUtil.OnMenuItemClickListener() {
                                    @Override
                                    public void onItemClick(String str, int i) {
                                        // The context is cast to BaseActivity, so the dialog must
                                        // be hosted by one for a save to work.
                                        PermissionUtils.request((BaseActivity) ImageGalleryDialog.this.context, new PermissionCallback() {
                                            @Override
                                            public void onGranted() {
                                                if (getDownloader(ImageGalleryDialog.this) == null) {
                                                    setDownloader(ImageGalleryDialog.this, new FileDownloader());
                                                }
                                                // Downloads the imageUrl captured at long-press
                                                // time, under the tag "save_img", into the album
                                                // directory that AlbumSaveUtil resolves. The file
                                                // gets a unique name ending in .png.
                                                getDownloader(ImageGalleryDialog.this).download("save_img", AlbumSaveUtil.resolvePath(UserSession.ALBUM_DIR), StringUtil.uniqueName() + ".png", imageUrl, new FileDownloader.Callback() {
                                                    // Any download error shows the failure toast.
                                                    @Override
                                                    public void onError(Throwable th) {
                                                        ToastUtil.show(StringIds8.save_failed);
                                                    }

                                                    @Override
                                                    public void onDownloaded(File file) {
                                                        // Download errors show a failure toast. A finished download
                                                        // shows a success or failure toast depending on the
                                                        // album save.
                                                        if (AlbumSaveUtil.saveToAlbum(file)) {
                                                            ToastUtil.show(StringIds8.save_success);
                                                            return;
                                                        }
                                                        ToastUtil.show(StringIds8.save_failed);
                                                    }

                                                    // Progress is ignored; only the final result
                                                    // produces a toast.
                                                    @Override
                                                    public void onProgress(int i) {
                                                    }
                                                });
                                            }
                                        }, PermissionUtils.options(null, true));
                                    }
                                });
                                    }
                                }
                            }
                        }
                    });
                    getThumbnails(ImageGalleryDialog.this).setAdapter(adapter);
                    // The initial position is applied only when it lies in 0 to count-1. For
                    // example, with count 5 a value of 5 or -1 leaves the adapter's default
                    // selection and scroll.
                    if (getInitialPosition(ImageGalleryDialog.this) >= 0 && getInitialPosition(ImageGalleryDialog.this) < getCount(ImageGalleryDialog.this)) {
                        adapter.selectIndex(getInitialPosition(ImageGalleryDialog.this));
                        getThumbnails(ImageGalleryDialog.this).scrollToPosition(getInitialPosition(ImageGalleryDialog.this));
                    }
                }
            }
        });
        // Starts the fade at once, so thumbnails appear only after its 150 ms have passed.
        fadeAnimator.start();
    }

    /**
     * The close id goes to close() and the save id to onSaveClicked; any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.close) {
            close();
        } else if (id == ViewIds.save) {
            onSaveClicked();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling happens before context is cleared, so the end listener triggered by cancel
        // still sees a context.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        // With these cleared, the callbacks above find a null listener or context and skip their
        // work.
        context = null;
        listener2 = null;
        super.onDestroy();
    }

    /**
     * Supplies image content and URLs by position, and receives the selected position when save is
     * tapped.
     */
    public interface ImageGalleryListener {
        void onBindImage(ImageView imageView, int i);

        /**
         * A null or empty result means no save menu is shown for that position.
         */
        String getImageUrl(int i);

        void onPageChanged(int i);
    }
}
