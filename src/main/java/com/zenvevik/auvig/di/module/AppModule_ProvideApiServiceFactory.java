package com.zenvevik.auvig.di.module;

import com.zenvevik.auvig.data.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final AppModule module;

  public AppModule_ProvideApiServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    // Each get() calls provideApiService again, so each call gets what the factory's create()
    // returns. A null result throws.
    return Preconditions.checkNotNull(module.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A null module is not rejected here; the first get() then throws NullPointerException.
   */
  public static Factory<ApiService> create(AppModule module) {
    return new AppModule_ProvideApiServiceFactory(module);
  }
}
