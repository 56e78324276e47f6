/*
 * Stand-in for the Facebook SDK's GraphRequest (facebook-core), for the "/me" request only.
 * executeAsync answers later on the main thread with the token's account:
 * {"id", "email", "name"}. A null token answers a null object. The requested fields are not looked at.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject object = meObject();
                callback.onCompleted(object, new GraphResponse(object));
            }
        });
    }

    private JSONObject meObject() {
        if (accessToken == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("id", accessToken.userId);
            object.put("email", accessToken.email);
            object.put("name", accessToken.name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
