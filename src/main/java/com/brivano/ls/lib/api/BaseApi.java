package com.brivano.ls.lib.api;

import com.brivano.ls.lib.api.common.CommonApiInterface;

import g.f.c.k_2;

import java.util.Objects;

import l.i0;
import l.o0.a;

import n.d.b;
import n.d.c;

import o.a0;
import o.f0.a.f_2;

public abstract class BaseApi<T extends CommonApiInterface> {

    private final b log = c.b(BaseApi.class);

    public a0 retrofit;
    public T retrofitApi;
    public int serverId;

    public abstract String getUrl();

    public abstract i0 checkErrorCode(i0 response);
    public abstract l.a0.a modifyHttpClientBuilder(l.a0.a builder);


    /**
     * Does not build Retrofit itself; subclasses call setupRetrofit once serverId is assigned.
     */
    public BaseApi(int serverId) {
        this.serverId = serverId;

    }

    @SuppressWarnings("unused")
    public BaseApi() {
    }

    /**
     * Builds the client and Retrofit from scratch and replaces retrofit and retrofitApi. getUrl
     * runs here, so any state it reads, such as serverId, must already be set.
     */
    public void setupRetrofit(Class<T> service){
        a0.b retrofitBuilder = new a0.b();
        retrofitBuilder.a(getUrl());
        l.a0 httpClient = getHttpClient();
        Objects.requireNonNull(httpClient, "client == null");
        retrofitBuilder.b = httpClient;
        // Gson converter factory
        retrofitBuilder.d.add(new o.g0.a.a(new k_2()));
        // RxJava call adapter factory
        retrofitBuilder.e.add(new f_2(null, true));
        retrofit = retrofitBuilder.b();
        retrofitApi = retrofit.b(service);
    }


    /*
     * Builds the HTTP client: subclass customisation first, then the error code
     * check and full body logging
     */
    private l.a0
    getHttpClient() {

        l.a0.a clientBuilder = new l.a0.a();

        a interceptor = new a();
        // BODY level logs headers and full bodies of every request and response.
        interceptor.a_4 = a.a_2.BODY;
        clientBuilder = modifyHttpClientBuilder(clientBuilder);
        clientBuilder.a(new ErrorCodeInterceptor(this));
        clientBuilder.a(interceptor);
        return new l.a0(clientBuilder);
    }

}
