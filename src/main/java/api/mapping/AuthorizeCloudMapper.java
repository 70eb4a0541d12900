/*
 * RxJava function that saves the tokens from an OAuth authorization response through the cloud API
 * and then reports completion.
 */
package api.mapping;

import com.brivano.ls.lib.api.cloud.OAuthLogin;
import com.brivano.ls.lib.api.cloud.v1.CloudApiV1;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Stores the login tokens of an authorization response.
 */
public final class AuthorizeCloudMapper implements Function<OAuthLogin.AuthorizationResponse, Completable> {

    public final CloudApiV1 cloudApi;
    public final OAuthLogin login;

    public AuthorizeCloudMapper(CloudApiV1 cloudApi, OAuthLogin login) {
        this.cloudApi = cloudApi;
        this.login = login;
    }

    @Override
    public Completable apply(OAuthLogin.AuthorizationResponse newToken) {
        // The tokens are saved synchronously inside apply, before the returned Completable is
        // subscribed to, so an error from saving is thrown from apply rather than emitted by the
        // Completable.
        cloudApi.saveLoginTokens(login, newToken);
        return Completable.complete();
    }
}
