package com.alraro.support;

/**
 * An ActivityResultCallback handed to ActivityResultHelper.startForResult: onResult(data) on an OK result.
 */
public abstract class IntentResultCallback extends ActivityResultCallback {
}
