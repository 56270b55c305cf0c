package com.alraro.support;

import java.util.List;

/** Told when a batch of uploads ends: the uploaded items (each with its address) and whether all went up. */
public interface UploadListener {

    void onComplete(List items, boolean success);
}
