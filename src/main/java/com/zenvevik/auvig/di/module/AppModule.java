package com.zenvevik.auvig.di.module;

import android.app.Application;
import android.content.Context;

import com.zenvevik.auvig.data.api.AppPreferences;

import javax.inject.Singleton;

/**
 * Supplies the application, its Context and AppPreferences to the factory classes in this package.
 */
public class AppModule {

    protected final Application application;

    public AppModule(Application app) {
        this.application = app;
    }

    Application getApplication() {
        return application;
    }

    @Singleton
    AppPreferences provideDataManager() {
        return AppPreferences.ApiServiceFactory.create();
    }

    /**
     * The application stands in as Context, so it outlives every activity.
     */
    Context provideContext() {
        return application;
    }

}
