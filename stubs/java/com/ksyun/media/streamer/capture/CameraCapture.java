// Stand-in written for this build for the KSY live streamer SDK (com.ksyun.media.streamer), which no package
// registry serves. No camera is opened: the camera parameters are one kept android.hardware.Camera.Parameters
// object (a blank one, made through reflection since the class has no public constructor), read and written as
// the app asks; null when it can't be made, which the app treats as "camera unavailable".
package com.ksyun.media.streamer.capture;

import android.hardware.Camera;

import java.lang.reflect.Constructor;

@SuppressWarnings("deprecation") // android.hardware.Camera is the type the app passes
public class CameraCapture {

    private Camera.Parameters parameters;

    public CameraCapture() {
    }

    public Camera.Parameters getCameraParameters() {
        if (parameters == null) {
            parameters = blankParameters();
        }
        return parameters;
    }

    public void setCameraParameters(Camera.Parameters parameters) {
        this.parameters = parameters;
    }

    private static Camera.Parameters blankParameters() {
        try {
            Constructor<Camera> camera = Camera.class.getDeclaredConstructor();
            camera.setAccessible(true);
            Constructor<Camera.Parameters> params = Camera.Parameters.class.getDeclaredConstructor(Camera.class);
            params.setAccessible(true);
            return params.newInstance(camera.newInstance());
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
