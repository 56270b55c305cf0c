/*
 * Wraps View autofill and content-capture calls behind Android API-level checks, so callers on
 * older versions get null or a no-op instead of calling methods the platform lacks. Each nested
 * holder class isolates one platform call, and the matching public method reaches it only after
 * its SDK_INT check passes.
 */
package com.alraro.support;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.core.view.autofill.AutofillIdCompat;
import androidx.core.view.contentcapture.ContentCaptureSessionCompat;

public abstract class ContentCaptureCompat {

    abstract static class Api26Impl {
        public static AutofillId getAutofillId(View view) {
            return view.getAutofillId();
        }
    }

    private abstract static class Api29Impl {
        static ContentCaptureSession getContentCaptureSession(View view) {
            return view.getContentCaptureSession();
        }
    }

    private abstract static class Api30Impl {
        static void setImportantForContentCapture(View view, int i) {
            view.setImportantForContentCapture(i);
        }
    }

    public static AutofillIdCompat getAutofillInfo(View view) {
        // Below API 26 there is no AutofillId to wrap, so null is returned.
        if (Build.VERSION.SDK_INT >= 26) {
            return AutofillIdCompat.toAutofillIdCompat(Api26Impl.getAutofillId(view));
        }
        return null;
    }

    public static ContentCaptureSessionCompat getContentCaptureSession(View view) {
        ContentCaptureSession contentCaptureSession;
        // Returns null both below API 29 and when the view has no capture session; the assignment
        // inside the condition runs only once the version check passes.
        if (Build.VERSION.SDK_INT < 29 || (contentCaptureSession = Api29Impl.getContentCaptureSession(view)) == null) {
            return null;
        }
        return ContentCaptureSessionCompat.toContentCaptureSessionCompat(contentCaptureSession, view);
    }

    public static void setImportantForContentCapture(View view, int importantForContentCapture) {
        // Below API 30 the call is skipped, so the importance flag has no effect there.
        if (Build.VERSION.SDK_INT >= 30) {
            Api30Impl.setImportantForContentCapture(view, importantForContentCapture);
        }
    }
}
