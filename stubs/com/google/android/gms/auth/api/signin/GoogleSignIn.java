/*
 * Stand-in for Google Sign-In (a sign-in service that cannot be had here). Only the members the
 * app calls. The sign-in screen its client opens exists nowhere here, so nobody is signed in
 * unless a test answers that screen itself with the account's e-mail as the "email" extra.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** The account the sign-in screen answered with; a failed task when it gave none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        return new Task<>(email == null ? null : new GoogleSignInAccount(email));
    }
}
