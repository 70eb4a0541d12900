package com.brivano.ls.lib.api.cloud;

/**
 * Holds the session tokens of the cloud login, shared by every client; OAuthTokenInterceptor reads
 * the token on each authenticated call.
 */
public class OAuthLogin {
    private static final OAuthLogin INSTANCE = new OAuthLogin();

    private String token;
    private String refreshToken;

    public static OAuthLogin getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Body of the login call.
     */
    public static class AuthorizationRequest {
        public final String username;
        public final String password;

        public AuthorizationRequest(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    /**
     * Reply of the login call.
     */
    public static class AuthorizationResponse {
        public String token;
        public String refreshToken;
    }
}
