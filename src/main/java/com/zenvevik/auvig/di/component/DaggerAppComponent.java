/*
 * Builds the application-wide object graph from an AppModule and hands out the DataManager.
 * DataManager combines ApiService, PreferencesHelper and DatabaseHelper, and DatabaseHelper is
 * built on DbOpenHelper. Every one of these is wrapped in DoubleCheck, so each is created on first
 * use and reused afterwards. The Context comes straight from the module on each request.
 * SyncService injection receives the same DataManager that getDataManager returns.
 */
package com.zenvevik.auvig.di.component;

import android.content.Context;

import com.zenvevik.auvig.di.module.AppModule_ProvideContextFactory;
import com.zenvevik.auvig.di.module.AppModule;
import com.zenvevik.auvig.di.module.AppModule_ProvideApiServiceFactory;
import com.zenvevik.auvig.di.module.AppModule_ProvideApplicationFactory;
import com.zenvevik.auvig.util.RxSetup_Factory;
import com.zenvevik.auvig.data.DataManager;
import com.zenvevik.auvig.data.DataManager_Factory;
import com.zenvevik.auvig.data.SyncService;
import com.zenvevik.auvig.data.SyncService_MembersInjector;
import com.zenvevik.auvig.data.api.ApiService;
import com.zenvevik.auvig.data.local.DatabaseHelper;
import com.zenvevik.auvig.data.local.DatabaseHelper_Factory;
import com.zenvevik.auvig.data.local.DbOpenHelper_Factory;
import com.zenvevik.auvig.data.local.PreferencesHelper;
import com.zenvevik.auvig.data.local.PreferencesHelper_Factory;
import com.zenvevik.auvig.data.local.DbOpenHelper;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
  private Provider<ApiService> apiServiceProvider;
  private Provider<Context> contextProvider;
  private Provider<PreferencesHelper> preferencesHelperProvider;
  private Provider<DbOpenHelper> dbOpenHelperProvider;
  private Provider<DatabaseHelper> databaseHelperProvider;
  private Provider<DataManager> dataManagerProvider;
  private MembersInjector<SyncService> syncServiceInjector;

  /**
   * Providers are created dependencies first, because each factory takes the providers of the
   * objects it needs.
   */
  private void initialize(final Builder builder) {
    this.apiServiceProvider =
        DoubleCheck.provider(AppModule_ProvideApiServiceFactory.create(builder.appModule));
    // Unscoped: each get calls the module's context method again.
    this.contextProvider = AppModule_ProvideContextFactory.create(builder.appModule);
    this.preferencesHelperProvider =
        DoubleCheck.provider(PreferencesHelper_Factory.create(contextProvider));
    this.dbOpenHelperProvider =
        DoubleCheck.provider(DbOpenHelper_Factory.create(MembersInjectors.<DbOpenHelper>noOp(), contextProvider));
    this.databaseHelperProvider =
        DoubleCheck.provider(DatabaseHelper_Factory.create(dbOpenHelperProvider));
    this.dataManagerProvider =
        DoubleCheck.provider(DataManager_Factory.create(
            apiServiceProvider, preferencesHelperProvider, databaseHelperProvider));
    // SyncService receives the same DataManager instance that getDataManager returns.
    this.syncServiceInjector = SyncService_MembersInjector.create(dataManagerProvider);
    AppModule_ProvideApplicationFactory.create(builder.appModule);
    DoubleCheck.provider(RxSetup_Factory.getInstance());
  }

  public static Builder builder() {
    return new Builder();
  }

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  @Override
  public void inject(SyncService service) {
    syncServiceInjector.injectMembers(service);
  }

  @Override
  public DataManager getDataManager() {
    // The first call creates the DataManager and its dependencies. Later calls return that same
    // instance.
    return dataManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // A builder with no AppModule fails here.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected as soon as it is passed.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
