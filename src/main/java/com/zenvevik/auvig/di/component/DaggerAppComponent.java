package com.zenvevik.auvig.di.component;

import android.content.Context;

import com.zenvevik.auvig.di.module.AppContextModule;
import com.zenvevik.auvig.di.module.AppModule;
import com.zenvevik.auvig.di.module.AppProvidesModule;
import com.zenvevik.auvig.di.module.AppServicesModule;
import com.zenvevik.auvig.util.AppUtilsModule;
import com.zenvevik.auvig.data.DataManager;
import com.zenvevik.auvig.data.DataManagerFactory;
import com.zenvevik.auvig.data.SyncService;
import com.zenvevik.auvig.data.SyncServiceInjectorFactory;
import com.zenvevik.auvig.data.api.AppPreferences;
import com.zenvevik.auvig.data.local.ApiHelper;
import com.zenvevik.auvig.data.local.ApiHelperFactory;
import com.zenvevik.auvig.data.local.RetrofitHolderFactory;
import com.zenvevik.auvig.data.local.DbHelper;
import com.zenvevik.auvig.data.local.DbHelperModule;
import com.zenvevik.auvig.data.local.RetrofitHolder;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Wires the application graph; most bindings are wrapped in DoubleCheck so each is created once
 * per component.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AppPreferences> preferencesProvider;
  private Provider<Context> contextProvider;
  private Provider<DbHelper> dbHelperProvider;
  private Provider<RetrofitHolder> apiServiceProvider;
  private Provider<ApiHelper> apiHelperProvider;
  private Provider<DataManager> dataManagerProvider;
  private MembersInjector<SyncService> syncServiceInjector;

  private void initialize(final Builder builder) {
    this.preferencesProvider =
        DoubleCheck.provider(AppProvidesModule.create(builder.appModule));
    // Context is not cached, so each request goes to the module's factory.
    this.contextProvider = AppContextModule.create(builder.appModule);
    this.dbHelperProvider =
        DoubleCheck.provider(DbHelperModule.create(contextProvider));
    this.apiServiceProvider =
        DoubleCheck.provider(RetrofitHolderFactory.create(MembersInjectors.<RetrofitHolder>noOp(), contextProvider));
    this.apiHelperProvider =
        DoubleCheck.provider(ApiHelperFactory.create(apiServiceProvider));
    // The data manager needs preferences, database and API helpers already built, which fixes this
    // order.
    this.dataManagerProvider =
        DoubleCheck.provider(DataManagerFactory.create(
            preferencesProvider, dbHelperProvider, apiHelperProvider));
    this.syncServiceInjector = SyncServiceInjectorFactory.create(dataManagerProvider);
    // These two results are discarded, so these bindings are never reachable from this component.
    AppServicesModule.create(builder.appModule);
    DoubleCheck.provider(AppUtilsModule.getInstance());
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
    return dataManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Fails fast when no AppModule was given; appModule() also rejects null.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
