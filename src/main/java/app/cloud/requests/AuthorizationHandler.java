/*
 * Turns an OAuth authorization response into a Completable for an RxJava chain: apply stores the
 * tokens through the cloud API with the held login, then returns an already-completed Completable.
 */
package app.cloud.requests;

import com.brivano.ls.lib.api.cloud.OAuthLogin;
import com.brivano.ls.lib.api.cloud.v2.CloudApiV2;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Completable;

public final class AuthorizationHandler implements Function<OAuthLogin.AuthorizationResponse, Completable> {
    public final CloudApiV2 api;
    public final OAuthLogin login;

    public AuthorizationHandler(CloudApiV2 api, OAuthLogin login) {
        this.api = api;
        this.login = login;
    }

    @Override
    public Completable apply(OAuthLogin.AuthorizationResponse response) {
        // Tokens are stored while apply runs, before anything subscribes to the returned
        // Completable.
        api.storeTokens(login, response);
        return Completable.complete();
    }
}
