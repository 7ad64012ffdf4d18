/*
 * Builds a DataManager on every get() call by drawing one instance from each of three providers
 * and passing them to the DataManager constructor. The providers are fixed when the factory is
 * constructed, and create() is a static shortcut for that constructor. get() itself calls new each
 * time, so any sharing of a single DataManager has to come from whoever holds this factory.
 */
package com.zenvevik.auvig.data;

import com.zenvevik.auvig.data.api.ApiService;
import com.zenvevik.auvig.data.local.DatabaseHelper;
import com.zenvevik.auvig.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<PreferencesHelper> preferencesHelperProvider;
  private final Provider<DatabaseHelper> databaseHelperProvider;

  /**
   * Each provider is stored without a null check, so a null provider fails only later, when get()
   * calls it.
   */
  public DataManager_Factory(Provider<ApiService> apiServiceProvider,
                            Provider<PreferencesHelper> preferencesHelperProvider,
                            Provider<DatabaseHelper> databaseHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public DataManager get() {
    // Arguments are evaluated left to right, so ApiService, PreferencesHelper and then
    // DatabaseHelper are obtained in that order. This holds even though only PreferencesHelper is kept.
    return new DataManager(apiServiceProvider.get(), preferencesHelperProvider.get(), databaseHelperProvider.get());
  }

  public static Factory<DataManager> create(Provider<ApiService> apiServiceProvider,
                                            Provider<PreferencesHelper> preferencesHelperProvider,
                                            Provider<DatabaseHelper> databaseHelperProvider) {
    return new DataManager_Factory(apiServiceProvider, preferencesHelperProvider, databaseHelperProvider);
  }
}
