package com.zenvevik.auvig.data.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DbHelperModule implements Factory<DbHelper> {
  private final Provider<Context> contextProvider;

  public DbHelperModule(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DbHelper get() {
    // Each get() creates a new DbHelper, but all of them share the one fixed prefs file.
    return new DbHelper(contextProvider.get());
  }

  public static Factory<DbHelper> create(Provider<Context> contextProvider) {
    return new DbHelperModule(contextProvider);
  }
}
