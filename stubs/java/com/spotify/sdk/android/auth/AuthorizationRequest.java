/*
 * Stand-in for the Spotify Android auth library (com.spotify.sdk.android.auth), which the registry
 * does not serve: only the members SpotifyIntegrationActivity calls. It asks for a token with an
 * intent and reads the token back from the result; no Spotify app or account service is reached.
 */
package com.spotify.sdk.android.auth;

public class AuthorizationRequest {
    final String clientId;
    final AuthorizationResponse.Type type;
    final String redirectUri;
    final String[] scopes;

    private AuthorizationRequest(Builder builder) {
        clientId = builder.clientId;
        type = builder.type;
        redirectUri = builder.redirectUri;
        scopes = builder.scopes;
    }

    public static class Builder {
        private final String clientId;
        private final AuthorizationResponse.Type type;
        private final String redirectUri;
        private String[] scopes = new String[0];

        public Builder(String clientId, AuthorizationResponse.Type type, String redirectUri) {
            this.clientId = clientId;
            this.type = type;
            this.redirectUri = redirectUri;
        }

        public Builder setScopes(String[] scopes) {
            this.scopes = scopes;
            return this;
        }

        public AuthorizationRequest build() {
            return new AuthorizationRequest(this);
        }
    }
}
