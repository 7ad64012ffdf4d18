package com.zenvevik.auvig.data;

import com.zenvevik.auvig.data.api.AppPreferences;
import com.zenvevik.auvig.data.local.ApiHelper;
import com.zenvevik.auvig.data.local.DbHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DataManager on each get(). Any single-instance caching happens outside this class.
 */
public final class DataManagerFactory implements Factory<DataManager> {
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<DbHelper> dbHelperProvider;
  private final Provider<ApiHelper> apiHelperProvider;

  public DataManagerFactory(Provider<AppPreferences> appPreferencesProvider,
                            Provider<DbHelper> dbHelperProvider,
                            Provider<ApiHelper> apiHelperProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public DataManager get() {
    // Arguments are evaluated left to right, so AppPreferences, DbHelper and then ApiHelper are
    // obtained in that order. This holds even though only DbHelper is kept.
    return new DataManager(appPreferencesProvider.get(), dbHelperProvider.get(), apiHelperProvider.get());
  }

  public static Factory<DataManager> create(Provider<AppPreferences> appPreferencesProvider,
                                            Provider<DbHelper> dbHelperProvider,
                                            Provider<ApiHelper> apiHelperProvider) {
    return new DataManagerFactory(appPreferencesProvider, dbHelperProvider, apiHelperProvider);
  }
}
