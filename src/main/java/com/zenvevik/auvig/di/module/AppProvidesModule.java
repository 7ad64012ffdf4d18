package com.zenvevik.auvig.di.module;

import com.zenvevik.auvig.data.api.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppProvidesModule implements Factory<AppPreferences> {
  private final AppModule module;

  public AppProvidesModule(AppModule module) {
    this.module = module;
  }

  @Override
  public AppPreferences get() {
    // Each get() calls provideDataManager again, so each call gets what the factory's create()
    // returns. A null result throws.
    return Preconditions.checkNotNull(module.provideDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppPreferences> create(AppModule module) {
    return new AppProvidesModule(module);
  }
}
