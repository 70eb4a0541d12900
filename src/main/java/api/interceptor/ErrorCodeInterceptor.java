/*
 * OkHttp interceptor that lets the request proceed down the chain and hands the resulting response
 * to the shared BaseApi for error-code checking.
 */
package api.interceptor;

import com.brivano.ls.lib.api.BaseApi;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * Passes every response through {@link BaseApi#checkErrorCode}.
 */
public final class ErrorCodeInterceptor implements Interceptor {

	public final BaseApi api;

	public ErrorCodeInterceptor(BaseApi api) {
		this.api = api;
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
		// Requires the chain to be a RealInterceptorChain; any other Chain implementation makes
		// this cast throw ClassCastException.
		RealInterceptorChain realChain = (RealInterceptorChain) chain;
		// Whatever checkErrorCode returns or throws becomes this interceptor's result.
		return api.checkErrorCode(realChain.proceed(realChain.request()));
	}
}
