/*
 * Builds the ApiService implementation. It sets up a Gson with a shared type-adapter factory and a
 * fixed timestamp format, and an OkHttp client passed through RetrofitUrlManager with short
 * timeouts. Each create() call builds a new Gson, client and Retrofit, and nothing is cached.
 */
package com.zenvevik.auvig.data.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.zenvevik.auvig.util.GsonFactories;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public interface ApiService {

    class ApiServiceFactory {

        public static ApiService create() {
            // The quoted 'Z' is a literal, so the suffix is matched but not read as a time-zone
            // offset.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(GsonFactories.getDefaultFactory())
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .create();


            // RetrofitUrlManager wraps the builder before build(), so its interceptor belongs to
            // the client that Retrofit uses.
            OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder());
            //创建一个OKHttpClient并设置超时时间

            builder.readTimeout(5, TimeUnit.SECONDS);
            builder.connectTimeout(5, TimeUnit.SECONDS);
            OkHttpClient httpClient = builder.build();

            // The RxJava2 adapter lets interface methods return Rx types instead of only Call.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("http://192.168.2.1:4000/")
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();

            return retrofit.create(ApiService.class);
        }
    }

}
