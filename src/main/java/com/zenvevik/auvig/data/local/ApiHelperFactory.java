package com.zenvevik.auvig.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHelperFactory implements Factory<ApiHelper> {
  private final Provider<RetrofitHolder> dbOpenHelperProvider;

  public ApiHelperFactory(Provider<RetrofitHolder> dbOpenHelperProvider) {
    this.dbOpenHelperProvider = dbOpenHelperProvider;
  }

  @Override
  public ApiHelper get() {
    // Uses the one-argument constructor, so the scheduler is never chosen here. Each get() creates
    // a new ApiHelper.
    return new ApiHelper(dbOpenHelperProvider.get());
  }

  public static Factory<ApiHelper> create(Provider<RetrofitHolder> dbOpenHelperProvider) {
    return new ApiHelperFactory(dbOpenHelperProvider);
  }
}
