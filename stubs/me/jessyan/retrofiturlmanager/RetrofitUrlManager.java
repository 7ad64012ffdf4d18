package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

/**
 * Stand-in for me.jessyan:retrofit-url-manager, which no registry here serves; only the members
 * ApiService calls. The library swaps a request's base URL for one registered under a name;
 * this app registers none, so with() hands the builder back as it is.
 */
public class RetrofitUrlManager {

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds nothing, unlike the library, which adds its interceptor first.
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
