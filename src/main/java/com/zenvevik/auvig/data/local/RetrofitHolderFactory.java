package com.zenvevik.auvig.data.local;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RetrofitHolderFactory implements Factory<RetrofitHolder> {
  private final MembersInjector<RetrofitHolder> membersInjector;
  private final Provider<Context> contextProvider;

  public RetrofitHolderFactory(MembersInjector<RetrofitHolder> membersInjector,
                               Provider<Context> contextProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrofitHolder get() {
    // Members are injected only after the constructor returns, so the constructor cannot use
    // injected fields. Each get() creates a separate helper instance.
    return MembersInjectors.injectMembers(membersInjector, new RetrofitHolder(contextProvider.get()));
  }

  public static Factory<RetrofitHolder> create(
      MembersInjector<RetrofitHolder> membersInjector, Provider<Context> contextProvider) {
    return new RetrofitHolderFactory(membersInjector, contextProvider);
  }
}
