package com.zenvevik.auvig.data;

import com.zenvevik.auvig.data.api.AppPreferences;
import com.zenvevik.auvig.data.local.ApiHelper;
import com.zenvevik.auvig.data.local.DbHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DataManager {

  private final DbHelper preferencesHelper;

  /**
   * Only dbHelper is kept, but the injector still builds AppPreferences and ApiHelper before this
   * runs.
   */
  @Inject
  public DataManager(AppPreferences appPreferencesHelper, DbHelper dbHelper, ApiHelper apiHelper) {
    this.preferencesHelper = dbHelper;
  }


  public DbHelper getPreferencesHelper() {
    return preferencesHelper;
  }

}
