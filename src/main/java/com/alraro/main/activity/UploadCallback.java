/*
 * Turns the photo upload result into the application request. On failure it only hides the
 * progress dialog. On success it stores each item's URL in the activity slot named by its tag. It
 * then calls ApiClient2.submitFamilyApply with the task's text fields, the three URLs and a
 * SubmitCallback that reaches the activity through this object's uploadTask.
 */
package com.alraro.main.activity;

import com.alraro.support.ApiClient2;
import com.alraro.support.UploadItem;
import com.alraro.support.UploadListener;

import java.util.Iterator;
import java.util.List;

 class UploadCallback implements UploadListener {

        final UploadTask uploadTask;

        UploadCallback(UploadTask uploadTask) {
            this.uploadTask = uploadTask;
        }

        @Override
        public void onComplete(List items, boolean success) {
            if (!success) {
                FamilyApplyActivity.onUploadFinished(uploadTask.activity);
                return;
            }
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                UploadItem item = (UploadItem) iterator.next();
                // submit sets the tags as Integers 0, 1 or 2; an item with any other tag is
                // skipped and its URL is dropped.
                int tag = (Integer) item.getTag();
                if (tag == 0) {
                    FamilyApplyActivity.setFrontUrl(uploadTask.activity, item.getUrl());
                } else if (tag == 1) {
                    FamilyApplyActivity.setBackUrl(uploadTask.activity, item.getUrl());
                } else if (tag == 2) {
                    FamilyApplyActivity.setLicenseUrl(uploadTask.activity, item.getUrl());
                }
            }
            // If an upload came back without one of the tags, the matching URL read below may be
            // null or left over from an earlier attempt.
            ApiClient2.submitFamilyApply(uploadTask.name,
                    uploadTask.phone,
                    uploadTask.address,
                    uploadTask.card,
                    uploadTask.intro,
                    FamilyApplyActivity.getFrontUrl(uploadTask.activity),
                    FamilyApplyActivity.getBackUrl(uploadTask.activity),
                    FamilyApplyActivity.getLicenseUrl(uploadTask.activity),
                    new SubmitCallback(this)
            );
        }
    }
