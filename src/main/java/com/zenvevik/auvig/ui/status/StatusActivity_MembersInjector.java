/*
 * Dagger members injector for StatusActivity: injectMembers rejects a null activity, then writes
 * one presenter from the provider into the package-private presenter field.
 */
package com.zenvevik.auvig.ui.status;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of a StatusActivity from the given provider.
 */
public final class StatusActivity_MembersInjector implements MembersInjector<StatusActivity> {
  private final Provider<StatusPresenter> presenterProvider;

  public StatusActivity_MembersInjector(Provider<StatusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StatusActivity> create(Provider<StatusPresenter> presenterProvider) {
    return new StatusActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StatusActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One provider call per injection. Whether that means a new presenter depends on the provider
    // passed to create.
    instance.presenter = presenterProvider.get();
  }
}
