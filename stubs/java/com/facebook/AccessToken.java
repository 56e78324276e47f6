/*
 * Stand-in for the Facebook SDK's AccessToken (facebook-core). It carries the account that signed
 * in (id, e-mail and name, taken from the login result Intent; see CallbackManager), from which
 * GraphRequest answers "/me". The current token is set by a successful login and cleared by
 * LoginManager.logOut.
 */
package com.facebook;

public final class AccessToken {

    private static AccessToken currentAccessToken;

    final String userId;
    final String email;
    final String name;

    public AccessToken(String userId, String email, String name) {
        this.userId = userId;
        this.email = email;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
