/*
 * Carries a sign-in request as four public final values. The constructor sets each of them once;
 * readers take them straight from the fields, with no getters and no later changes.
 */
package com.alraro.support;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** The four fields AccountParcelCreator reads, in field-id order 1 to 4. */
public final class SignInRequest {
    public final int selectionTypes;
    public final Account account;
    public final int settingsFlags;
    public final GoogleSignInAccount signInAccount;

    public SignInRequest(int selectionTypes, Account account, int settingsFlags, GoogleSignInAccount signInAccount) {
        this.selectionTypes = selectionTypes;
        this.account = account;
        this.settingsFlags = settingsFlags;
        this.signInAccount = signInAccount;
    }
}
