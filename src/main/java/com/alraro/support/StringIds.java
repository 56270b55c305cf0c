/*
 * Gathers string resource ids from the main module's R into one class of constants for this
 * package. Each field copies the R.string id of the same name, with no lookup or formatting at
 * this point. The private constructor leaves only the static ids to use.
 */
package com.alraro.support;

import com.alraro.main.R;

public final class StringIds {
    /**
     * The PERMISSION_ group uses upper-case names; the rest keep the resource names' mixed styles
     * as they stand.
     */
    public static final int PERMISSION_CAMERA = R.string.permission_camera;
    public static final int PERMISSION_DENIED_FORMAT = R.string.permission_denied_format;
    public static final int PERMISSION_LOCATION = R.string.permission_location;
    public static final int PERMISSION_MICROPHONE = R.string.permission_microphone;
    public static final int PERMISSION_PHONE = R.string.permission_phone;
    public static final int PERMISSION_STORAGE = R.string.permission_storage;
    public static final int avatarUpdated = R.string.avatarUpdated;
    public static final int cameraUnavailable = R.string.cameraUnavailable;
    public static final int defaultBirthday = R.string.defaultBirthday;
    public static final int editNameTitle = R.string.editNameTitle;
    public static final int editProfileTitle = R.string.editProfileTitle;
    public static final int editSexTitle = R.string.editSexTitle;
    public static final int editSignTitle = R.string.editSignTitle;
    public static final int flashFrontCamera = R.string.flashFrontCamera;
    public static final int imageFileMissing = R.string.imageFileMissing;
    /**
     * locationInvalid and location_invalid are two different resources whose names differ only in
     * style. Editing one does not change the other.
     */
    public static final int locationInvalid = R.string.locationInvalid;
    public static final int location_invalid = R.string.location_invalid;
    public static final int nicknameEmpty = R.string.nicknameEmpty;
    public static final int noImageSelected = R.string.noImageSelected;
    public static final int noMoreVideos = R.string.noMoreVideos;
    public static final int pickGalleryOption = R.string.pickGalleryOption;
    public static final int requestFailed = R.string.requestFailed;
    public static final int search_key_empty = R.string.search_key_empty;
    public static final int signEmpty = R.string.signEmpty;
    public static final int takePhotoOption = R.string.takePhotoOption;
    public static final int tooLong = R.string.tooLong;
    public static final int tooltipDescription = R.string.tooltipDescription;
    public static final int tooltipLabel = R.string.tooltipLabel;
    public static final int video_choose_class = R.string.video_choose_class;
    public static final int video_goods_add = R.string.video_goods_add;

    private StringIds() {
    }
}
