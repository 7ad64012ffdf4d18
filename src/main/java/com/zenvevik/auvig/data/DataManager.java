package com.zenvevik.auvig.data;

import com.zenvevik.auvig.data.api.ApiService;
import com.zenvevik.auvig.data.local.DatabaseHelper;
import com.zenvevik.auvig.data.local.PreferencesHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DataManager {

  private final PreferencesHelper preferencesHelper;

  /**
   * Only preferencesHelper is kept, but the injector still builds ApiService and DatabaseHelper
   * before this runs.
   */
  @Inject
  public DataManager(ApiService apiService, PreferencesHelper preferencesHelper, DatabaseHelper databaseHelper) {
    this.preferencesHelper = preferencesHelper;
  }


  public PreferencesHelper getPreferencesHelper() {
    return preferencesHelper;
  }

}
