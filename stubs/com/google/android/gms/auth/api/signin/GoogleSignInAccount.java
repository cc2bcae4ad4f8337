/*
 * Stand-in for Google Sign-In's account (a sign-in service that cannot be had here): only the
 * e-mail, which the app reads.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;

    public GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
