/*
 * Stand-in for the Spotify Android auth library's client (see AuthorizationRequest). The login
 * screen is asked for by intent; its result carries "access_token" or "error".
 */
package com.spotify.sdk.android.auth;

import android.app.Activity;
import android.content.Intent;

public class AuthorizationClient {
    public static final String ACTION_LOGIN = "com.spotify.sdk.android.auth.LOGIN";

    public static void openLoginActivity(Activity activity, int requestCode, AuthorizationRequest request) {
        // The real library launches its own login activity; this stub sends an implicit intent
        // with this action and the request as extras.
        Intent intent = new Intent(ACTION_LOGIN)
                .putExtra("client_id", request.clientId)
                .putExtra("response_type", request.type.name())
                .putExtra("redirect_uri", request.redirectUri)
                .putExtra("scopes", request.scopes);
        activity.startActivityForResult(intent, requestCode);
    }

    public static AuthorizationResponse getResponse(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new AuthorizationResponse(AuthorizationResponse.Type.EMPTY, null, null);
        }
        String error = intent.getStringExtra("error");
        if (error != null) {
            return new AuthorizationResponse(AuthorizationResponse.Type.ERROR, null, error);
        }
        return new AuthorizationResponse(AuthorizationResponse.Type.TOKEN, intent.getStringExtra("access_token"), null);
    }
}
