/*
 * The application-wide component. It exposes the shared DataManager and injects SyncService.
 * DaggerAppComponent builds it.
 */
package com.zenvevik.auvig.di.component;

import com.zenvevik.auvig.data.DataManager;
import com.zenvevik.auvig.data.SyncService;

import javax.inject.Singleton;

@Singleton
public interface AppComponent {

    DataManager getDataManager();

    void inject(SyncService service);
}
