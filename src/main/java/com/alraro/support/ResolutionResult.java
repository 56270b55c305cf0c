/*
 * Parcelable result that carries a version code, a result code and an Intent. getStatus reports
 * success only when the result code is 0 and cancellation for any other code, such as 1 or -1.
 * writeToParcel writes the three fields under ids 1 to 3, between beginHeader and finishHeader.
 */
package com.alraro.support;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class ResolutionResult extends BaseResult implements Result2 {
   public static final Parcelable.Creator<ResolutionResult> CREATOR = new ResolutionResultCreator();
   final int versionCode;
   private int resultCode;
   private Intent data;

   ResolutionResult(int versionCode, int statusCode, Intent statusValue) {
      this.versionCode = versionCode;
      this.resultCode = statusCode;
      this.data = statusValue;
   }

   @Override
   public final Status getStatus() {
      return this.resultCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      int versionCode = this.versionCode;
      int headerPosition = ParcelWriter.beginHeader(dest);
      ParcelWriter.writeInt(dest, 1, versionCode);
      ParcelWriter.writeInt(dest, 2, this.resultCode);
      ParcelWriter.writeParcelable(dest, 3, this.data, flags, false);
      ParcelWriter.finishHeader(dest, headerPosition);
   }
}
