package com.alraro.support;

import java.io.File;

/**
 * Receives a clip recorded with the camera (CameraHelper.recordVideo): its file and length in milliseconds.
 */
public interface VideoCaptureListener {

    void onVideoCaptured(File file, long duration);
}
