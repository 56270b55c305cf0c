/*
 * Carries the activity and the validated form values from submit into the upload. Its callback
 * expects an UploadSession and starts uploading the tagged items with an UploadCallback bound to
 * this task. That callback later reads these same fields to send the form.
 */
package com.alraro.main.activity;

import com.alraro.support.Callback;
import com.alraro.support.UploadSession;

import java.util.List;

 class UploadTask extends Callback {

        final FamilyApplyActivity activity;
        final List items;
        final String name;
        final String phone;
        final String address;
        final String card;
        final String intro;

        UploadTask(FamilyApplyActivity activity, List items, String name, String phone, String address, String card, String intro) {
            this.activity = activity;
            this.items = items;
            this.name = name;
            this.phone = phone;
            this.address = address;
            this.card = card;
            this.intro = intro;
        }

        @Override
        public void callback(Object object) {
            // Any object other than an UploadSession makes this cast throw ClassCastException.
            UploadSession session = (UploadSession) object;
            upload(session);
        }

        public void upload(UploadSession session) {
            session.start(items, true, new UploadCallback(this));
        }

    }
