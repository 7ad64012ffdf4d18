package com.zenvevik.auvig.di.module;

import android.app.Application;
import android.content.Context;

import com.zenvevik.auvig.data.api.ApiService;

import javax.inject.Singleton;

/**
 * Supplies the application, its Context and ApiService to the factory classes in this package.
 */
public class AppModule {

    protected final Application application;

    public AppModule(Application app) {
        this.application = app;
    }

    Application provideApplication() {
        return application;
    }

    @Singleton
    ApiService provideApiService() {
        return ApiService.ApiServiceFactory.create();
    }

    /**
     * The application stands in as Context, so it outlives every activity.
     */
    Context provideContext() {
        return application;
    }

}
