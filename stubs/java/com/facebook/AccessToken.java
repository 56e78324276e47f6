/*
 * Stand-in for the Facebook SDK's AccessToken (facebook-core). It carries the account that signed
 * in (id, e-mail and name, taken from the login result Intent; see CallbackManager), from which
 * GraphRequest answers "/me".
 */
package com.facebook;

public final class AccessToken {

    final String userId;
    final String email;
    final String name;

    public AccessToken(String userId, String email, String name) {
        this.userId = userId;
        this.email = email;
        this.name = name;
    }
}
