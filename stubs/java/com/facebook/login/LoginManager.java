/*
 * Stand-in for the Facebook SDK's LoginManager (facebook-login). No session is kept, so logOut
 * has nothing to clear.
 */
package com.facebook.login;

public class LoginManager {

    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logOut() {
    }
}
