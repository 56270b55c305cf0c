/*
 * Calls a remote actions provider over a binder, sending code 3 to get a typed list of
 * NotificationActionItem and code 4 to get an int array.
 */
package com.alraro.support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class NotificationActionsProxy extends BaseBinderProxy implements NotificationActionsSource {
   NotificationActionsProxy(IBinder binder) {
      super(binder, "com.google.android.gms.cast.framework.media.INotificationActionsProvider");
   }

   @Override
   public final List getActions() throws RemoteException {
      Parcel reply = this.transactAndReadReply(3, this.createData());
      List actions = reply.createTypedArrayList(NotificationActionItem.CREATOR);
      // The list is fully built before the reply parcel is recycled, since a parcel must not be
      // read after recycle.
      reply.recycle();
      return actions;
   }

   @Override
   public final int[] getActionIndices() throws RemoteException {
      Parcel reply = this.transactAndReadReply(4, this.createData());
      int[] indices = reply.createIntArray();
      reply.recycle();
      return indices;
   }
}
