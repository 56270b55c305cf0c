/*
 * Rebuilds a SignInRequest from a Parcel written in a tagged-field layout.
 * ParcelHelper.beginHeader yields the position where the object's data ends, and each field
 * carries a header whose id picks which local it fills. Ids one to four map to selection types, an
 * Account, settings flags and a GoogleSignInAccount, and any absent field keeps 0 or null. The
 * header must be opened before the loop and closed with finishHeader after it.
 */
package com.alraro.support;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelHeader = ParcelHelper.beginHeader(parcel);
        int selectionTypes = 0;
        Account googleAccount = null;
        int settingsFlags = 0;
        GoogleSignInAccount signInAccount = null;

        // Reading stops at the end position from beginHeader, so ids may arrive in any order and a
        // repeated id overwrites the earlier value.
        while (parcel.dataPosition() < parcelHeader) {
            int fieldHeader = ParcelHelper.readFieldHeader(parcel);
            switch (ParcelHelper.getFieldId(fieldHeader)) {
                case 1:
                    selectionTypes = ParcelHelper.readInt(parcel, fieldHeader);
                    break;
                case 2:
                    googleAccount = (Account) ParcelHelper.readParcelable(parcel, fieldHeader, Account.CREATOR);
                    break;
                case 3:
                    settingsFlags = ParcelHelper.readInt(parcel, fieldHeader);
                    break;
                case 4:
                    signInAccount = (GoogleSignInAccount) ParcelHelper.readParcelable(parcel, fieldHeader, GoogleSignInAccount.CREATOR);
                    break;
                // Unknown ids are skipped using their header, which keeps the parcel position
                // aligned for the next field.
                default:
                    ParcelHelper.skipField(parcel, fieldHeader);
                    break;
            }
        }

        ParcelHelper.finishHeader(parcel, parcelHeader);
        return new SignInRequest(selectionTypes, googleAccount, settingsFlags, signInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInRequest[size];
    }
}
