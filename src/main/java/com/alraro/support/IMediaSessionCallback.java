/*
 * Binder-style interface, since it extends IInterface, declaring four callbacks that take strings,
 * options or an int and return nothing.
 */
package com.alraro.support;

import android.os.IInterface;

public interface IMediaSessionCallback extends IInterface {

  void connectBrowser(String packageName);

  void setMediaItemCallback(String mediaId, LaunchOptions launchOptions);

  void setRepeatMode(int repeatMode);

  void setSessionExtras(String packageName, String processName);

}
