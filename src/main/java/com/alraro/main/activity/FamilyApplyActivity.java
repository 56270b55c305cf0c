/*
 * Collects a family application of five text fields and three photos (front, back, license),
 * uploads the photos and then submits the form. Each photo button sets selectedType and opens a
 * camera-or-album choice. fileCallback then stores the returned file in that slot and previews it.
 * submit validates the text, wraps the files as UploadItems tagged 0, 1 or 2 and runs an
 * UploadTask. The static package-level accessors let UploadCallback and SubmitCallback write the
 * upload URLs back and dismiss the progress dialog.
 */
package com.alraro.main.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alraro.common.activity.BaseActivity;
import com.alraro.support.ApiClient2;
import com.alraro.support.CameraHelper;
import com.alraro.support.DialogUtil;
import com.alraro.support.FileCallback;
import com.alraro.support.IdRes;
import com.alraro.support.ImageLoader;
import com.alraro.support.LayoutRes;
import com.alraro.support.ResourceUtil;
import com.alraro.support.StringIds2;
import com.alraro.support.TaskManager;
import com.alraro.support.ToastUtil;
import com.alraro.support.UploadItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FamilyApplyActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private EditText cardEdit;
    private EditText introEdit;
    private ImageView frontImage;
    private ImageView backImage;
    private ImageView licenseImage;
    /**
     * Files chosen for each photo slot; each stays null until fileCallback accepts an existing
     * file for that slot, and submit will not upload while any of them is null.
     */
    private File frontFile;
    private File backFile;
    private File licenseFile;
    /**
     * Upload URLs written by UploadCallback according to each item's tag, then read back by the
     * same callback when the form is sent.
     */
    private String frontUrl;
    private String backUrl;
    private String licenseUrl;
    /**
     * Slot the next picked image belongs to (0 front, 1 back, 2 license); set by onClick before
     * the choice dialog opens and read when fileCallback fires.
     */
    private int selectedType;
    /**
     * Created on the first submit and reused afterwards, so repeated submits never build a second
     * dialog.
     */
    private Dialog progressDialog;

    @Override
    protected int getLayoutId() {
        return LayoutRes.activity_family_apply;
    }

    /**
     * Binds the views and routes the three photo buttons and the submit button to onClick; submit
     * dereferences the edit fields, so this must have run first.
     */
    @Override
    protected void initData() {
        setTitle(ResourceUtil.getString(StringIds2.family_apply_title));
        nameEdit = (EditText) findViewById(IdRes.et_name);
        phoneEdit = (EditText) findViewById(IdRes.et_phone);
        addressEdit = (EditText) findViewById(IdRes.et_address);
        cardEdit = (EditText) findViewById(IdRes.et_card);
        introEdit = (EditText) findViewById(IdRes.et_intro);

        frontImage = (ImageView) findViewById(IdRes.iv_front);
        backImage = (ImageView) findViewById(IdRes.iv_back);
        licenseImage = (ImageView) findViewById(IdRes.iv_license);

        findViewById(IdRes.btn_front).setOnClickListener(this);
        findViewById(IdRes.btn_back).setOnClickListener(this);
        findViewById(IdRes.btn_license).setOnClickListener(this);
        findViewById(IdRes.btn_submit).setOnClickListener(this);
    }

    /**
     * Checks the fields in the order name, phone, address, card, intro, toasting only the first
     * empty one and stopping there; TextUtils.isEmpty treats only zero length as empty, so a field
     * of spaces passes.
     */
    public void submit() {
        String name = nameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(StringIds2.name_empty);
            return;
        }
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(StringIds2.phone_empty);
            return;
        }
        String address = addressEdit.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(StringIds2.address_empty);
            return;
        }
        String card = cardEdit.getText().toString();
        if (TextUtils.isEmpty(card)) {
            ToastUtil.showToast(StringIds2.card_empty);
            return;
        }
        String intro = introEdit.getText().toString();
        if (TextUtils.isEmpty(intro)) {
            ToastUtil.showToast(StringIds2.intro_empty);
            return;
        }

        // The tag records the slot, so UploadCallback can match each returned URL to front, back
        // or license whatever order the items come back in.
        List<UploadItem> items = new ArrayList<>();
        if (frontFile != null) {
            UploadItem item = new UploadItem(frontFile, 0);
            item.setTag(0);
            items.add(item);
        }
        if (backFile != null) {
            UploadItem item = new UploadItem(backFile, 0);
            item.setTag(1);
            items.add(item);
        }
        if (licenseFile != null) {
            UploadItem item = new UploadItem(licenseFile, 0);
            item.setTag(2);
            items.add(item);
        }
        // All three photos are required; for example, with front and back chosen but no license,
        // the list already holds two items, yet the toast is shown and nothing is uploaded.
        if (frontFile == null || backFile == null || licenseFile == null) {
            ToastUtil.showToast(StringIds2.images_required);
            return;
        }
        // The dialog stays up until onUploadFinished runs, either on upload failure or when the
        // submit request finishes.
        showProgressDialog();
        // The task captures the validated strings now, so edits made during the upload do not
        // change what gets submitted.
        TaskManager.execute(new UploadTask(this, items, name, phone, address, card, intro));
    }

    /**
     * Photo buttons set selectedType before showing the choice, so the picked image lands in the
     * right slot; any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.btn_front) {
            selectedType = 0;
            showPhotoChoice();
        } else if (v.getId() == IdRes.btn_back) {
            selectedType = 1;
            showPhotoChoice();
        } else if (v.getId() == IdRes.btn_license) {
            selectedType = 2;
            showPhotoChoice();
        } else if (v.getId() == IdRes.btn_submit) {
            submit();
        }
    }

    /**
     * Shared by both camera and album picks; onCancel leaves every slot as it was.
     */
    private FileCallback fileCallback = new FileCallback() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onResult(File file) {
            // A null or nonexistent file is rejected with a toast, and the slot keeps its previous
            // file.
            if (file == null || !file.exists()) {
                ToastUtil.showToast(StringIds2.image_invalid);
            } else {
                // The slot is read at result time, so it is whichever photo button was tapped
                // last.
                if (selectedType == 0) {
                    frontFile = file;
                    if (frontImage != null) {
                        ImageLoader.loadFile(activity, file, frontImage);
                    }
                } else if (selectedType == 1) {
                    backFile = file;
                    if (backImage != null) {
                        ImageLoader.loadFile(activity, file, backImage);
                    }
                } else if (selectedType == 2) {
                    licenseFile = file;
                    if (licenseImage != null) {
                        ImageLoader.loadFile(activity, file, licenseImage);
                    }
                }
            }
        }
    };

    private void showPhotoChoice() {
        // The items are string resource ids, and the listener compares the chosen id against those
        // same ids to pick the camera or the album.
        DialogUtil.showChoiceDialog(activity, new Integer[]{StringIds2.album, StringIds2.camera}, new DialogUtil.ChoiceListener() {
            @Override
            public void onChoice(String s, int id) {
                if (id == StringIds2.camera) {
                    CameraHelper.takePhoto(FamilyApplyActivity.this, false, fileCallback);
                } else if (id == StringIds2.album) {
                    CameraHelper.pickImage(FamilyApplyActivity.this, false, fileCallback);
                }
            }
        });
    }

    /**
     * Cancels work through TaskManager and hides the progress dialog before the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        ApiClient2.log("setAuth");
        TaskManager.cancelAll();
        dismissDialog();
        super.onDestroy();
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = DialogUtil.loadingDialog(activity, ResourceUtil.getString(StringIds2.submitting));
        }
        // The isShowing check means a second submit during an upload leaves the dialog as it is.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * These static accessors let the helper classes, which hold only the activity reference, read
     * and write its private fields.
     */
    static int getSelectedType(FamilyApplyActivity activity){
        return activity.selectedType;
    }

    static void setFrontUrl(FamilyApplyActivity activity,String frontUrl){
        activity.frontUrl = frontUrl;
    }


    static String getFrontUrl(FamilyApplyActivity activity){
        return activity.frontUrl;
    }

    static void setBackUrl(FamilyApplyActivity activity,String backUrl){
        activity.backUrl = backUrl;
    }


    static String getBackUrl(FamilyApplyActivity activity){
        return activity.backUrl;
    }

    static void setLicenseUrl(FamilyApplyActivity activity, String licenseUrl){
        activity.licenseUrl = licenseUrl;
    }


    static String getLicenseUrl(FamilyApplyActivity activity){
        return activity.licenseUrl;
    }

    static ImageView getFrontImage(FamilyApplyActivity activity){
        return activity.frontImage;
    }

    static ImageView getBackImage(FamilyApplyActivity activity){
        return activity.backImage;
    }

    static ImageView getLicenseImage(FamilyApplyActivity activity){
        return activity.licenseImage;
    }
    static FileCallback getFileCallback(FamilyApplyActivity activity){
        return activity.fileCallback;
    }

    /**
     * Only hides the dialog; the chosen files stay in place, so the user can submit again.
     */
    static void onUploadFinished(FamilyApplyActivity activity){
        activity.dismissDialog();
    }
    /**
     * Replaces a slot's file directly, without the existence check or the preview that
     * fileCallback performs.
     */
    static void setFrontFile(FamilyApplyActivity activity,File frontFile){
        activity.frontFile = frontFile;
    }
    static void setBackFile(FamilyApplyActivity activity,File backFile){
        activity.backFile = backFile;
    }

    static void setLicenseFile(FamilyApplyActivity activity,File licenseFile){
        activity.licenseFile = licenseFile;
    }

}
