package com.alraro.support;

import java.io.File;

/**
 * Receives the file a camera shot or a gallery pick produced (CameraHelper), or the cancel. Screens override
 * the one of the file methods they use (onFile, onFileSelected, onResult or onSuccess) and onCancel or
 * onFailure; the picker calls deliver with the file and cancel when nothing was picked.
 */
public abstract class FileCallback {

    public void onFile(File file) {
    }

    public void onFileSelected(File file) {
    }

    public void onResult(File file) {
    }

    public void onSuccess(File file) {
    }

    public void onCancel() {
    }

    public void onFailure() {
    }

    /** Hands the produced file to the screen. */
    public final void deliver(File file) {
        onFile(file);
        onFileSelected(file);
        onResult(file);
        onSuccess(file);
    }

    /** Tells the screen that no file was produced. */
    public final void cancel() {
        onCancel();
        onFailure();
    }
}
