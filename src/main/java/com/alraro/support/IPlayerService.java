/*
 * Declares a Binder remote interface for reading player state and sending playback commands; every
 * call throws RemoteException when the cross-process call fails.
 */
package com.alraro.support;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPlayerService extends IInterface {

   boolean isPlaying() throws RemoteException;

   int getRepeatMode() throws RemoteException;

   RemoteMediaItem getCurrentItem() throws RemoteException;

   boolean isMuted() throws RemoteException;

   void setPlaybackSpeed(int speed) throws RemoteException;

   int getDuration() throws RemoteException;

   void seekTo(int position) throws RemoteException;

   void setVolume(int volume) throws RemoteException;
}
