/*
 * Constructs a DbOpenHelper from the Context provider on each get(), then runs the members
 * injector over the new instance before returning it.
 */
package com.zenvevik.auvig.data.local;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DbOpenHelper_Factory implements Factory<DbOpenHelper> {
  private final MembersInjector<DbOpenHelper> membersInjector;
  private final Provider<Context> contextProvider;

  public DbOpenHelper_Factory(MembersInjector<DbOpenHelper> membersInjector,
                               Provider<Context> contextProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public DbOpenHelper get() {
    // The helper is built first and handed to MembersInjectors.injectMembers, and that call's
    // return value is what get() gives back.
    return MembersInjectors.injectMembers(membersInjector, new DbOpenHelper(contextProvider.get()));
  }

  public static Factory<DbOpenHelper> create(
      MembersInjector<DbOpenHelper> membersInjector, Provider<Context> contextProvider) {
    return new DbOpenHelper_Factory(membersInjector, contextProvider);
  }
}
