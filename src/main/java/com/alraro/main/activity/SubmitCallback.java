/*
 * Handles the response to the application request: onFinish hides the activity's progress dialog,
 * and onSuccess closes the activity with RESULT_OK when code is 0, then toasts the server message.
 */
package com.alraro.main.activity;

import android.app.Activity;

import com.alraro.support.ApiCallback;
import com.alraro.support.ToastUtil;

 class SubmitCallback extends ApiCallback {

        final UploadCallback uploadCallback;

        SubmitCallback(UploadCallback uploadCallback) {
            this.uploadCallback = uploadCallback;
        }
        @Override
        public void onFinish() {
            FamilyApplyActivity.onUploadFinished(uploadCallback.uploadTask.activity);
        }

        @Override
        public void onSuccess(int code, String msg, String[] strings) {
            // A nonzero code leaves the form open for correction, though the message is still
            // shown.
            if (code == 0) {
                uploadCallback.uploadTask.activity.setResult(Activity.RESULT_OK);
                uploadCallback.uploadTask.activity.finish();
            }
            ToastUtil.showText(msg);
        }
    }
