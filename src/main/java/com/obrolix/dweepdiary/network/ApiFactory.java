/*
 * Builds a Retrofit implementation of any service interface. It uses an OkHttp client that logs
 * traffic and times out, and a base URL that a system property can override.
 */
package com.obrolix.dweepdiary.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {
    /**
     * Each call builds a fresh OkHttp client and Retrofit instance, and nothing is cached between
     * calls.
     */
    public static <S> S createService(Class<S> serviceClass) {
        // BODY level logs the full request and response bodies, including posted form fields.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Each limit is 30 seconds, and a timeout surfaces as SocketTimeoutException, which
        // ErrorPopup answers with an automatic retry.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30,TimeUnit.SECONDS)
                .writeTimeout(30,TimeUnit.SECONDS)
                .build();
        // Retrofit requires the base URL to end with a slash so that relative paths such as
        // newsv2.php resolve under it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("dweepdiary.api.url", "http://newsportal.example/api/v1/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        return retrofit.create(serviceClass);
    }
}
