package app.cloud.requests;

import com.brivano.ls.lib.api.cloud.OAuthLogin;
import com.brivano.ls.lib.api.cloud.v2.CloudApiV2;

import i.a.a.e.e_2;
import i.a.a.f.e.a.d;

public final class AuthorizationHandler implements e_2<OAuthLogin.AuthorizationResponse, d> {
    public final CloudApiV2 api;
    public final OAuthLogin login;

    public AuthorizationHandler(CloudApiV2 api, OAuthLogin login) {
        this.api = api;
        this.login = login;
    }

    /**
     * Stores the tokens against this login as a side effect; the result is always d.a, whatever
     * the response holds.
     */
    @Override
    public d apply(OAuthLogin.AuthorizationResponse response) {
        api.storeTokens(login, response);
        return d.a;
    }
}
