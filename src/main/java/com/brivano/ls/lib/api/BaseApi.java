/*
 * Builds a Retrofit client and its generated service proxy for the server chosen by serverId.
 * Subclasses supply the base URL, the error-code check and any extra client setup. retrofitApi
 * stays null until setupRetrofit has run. That method builds an OkHttp client whose interceptors
 * run in this order: the subclass's own interceptors, then ErrorCodeInterceptor (given this
 * object), then basic logging. It then adds Gson conversion and RxJava 3 call adapters, and each
 * later call replaces both Retrofit fields.
 */
package com.brivano.ls.lib.api;

import com.brivano.ls.lib.api.common.CommonApiInterface;

import api.interceptor.ErrorCodeInterceptor;
import com.google.gson.Gson;

import java.util.Objects;

import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public abstract class BaseApi<T extends CommonApiInterface> {

    private final Logger log = LoggerFactory.getLogger(BaseApi.class);

    public Retrofit retrofit;
    public T retrofitApi;
    /**
     * Subclasses read this in getUrl; the no-argument constructor leaves it at 0.
     */
    public int serverId;

    public abstract String getUrl();

    public abstract Response checkErrorCode(Response response);
    public abstract okhttp3.OkHttpClient.Builder modifyHttpClientBuilder(okhttp3.OkHttpClient.Builder builder);


    public BaseApi(int serverId) {
        this.serverId = serverId;

    }

    @SuppressWarnings("unused")
    public BaseApi() {
    }

    public void setupRetrofit(Class<T> service){
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // getUrl is read only here, so a change in its result takes effect on the next
        // setupRetrofit call; Retrofit rejects a base URL whose path lacks a trailing slash.
        retrofitBuilder.baseUrl(getUrl());
        okhttp3.OkHttpClient httpClient = getHttpClient();
        Objects.requireNonNull(httpClient, "client == null");
        retrofitBuilder.client(httpClient);
        // Gson converter factory
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(new Gson()));
        // RxJava call adapter factory
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        retrofit = retrofitBuilder.build();
        retrofitApi = retrofit.create(service);
    }


    /*
     * Builds the HTTP client: subclass customisation first, then the error code
     * check and basic request logging
     */
    private okhttp3.OkHttpClient
    getHttpClient() {

        okhttp3.OkHttpClient.Builder clientBuilder = new okhttp3.OkHttpClient.Builder();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC level logs request lines and response codes only, without headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // The returned builder replaces the local one, so a subclass may return a different
        // builder, but returning null would throw NullPointerException on the next line.
        clientBuilder = modifyHttpClientBuilder(clientBuilder);
        clientBuilder.addInterceptor(new ErrorCodeInterceptor(this));
        // OkHttp runs application interceptors in the order added, so logging is innermost and
        // sees each response before the error check does.
        clientBuilder.addInterceptor(interceptor);
        return clientBuilder.build();

    }

}
