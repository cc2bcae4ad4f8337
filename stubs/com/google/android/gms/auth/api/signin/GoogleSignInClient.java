/*
 * Stand-in for Google Sign-In's client (a sign-in service that cannot be had here). Only the
 * members the app calls.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
