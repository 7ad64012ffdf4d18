/*
 * get builds a new StatusPresenter on each call, passing it the DataManager from the provider,
 * then runs it through the members injector, which returns that same instance. The presenter's
 * constructor is package-private, which ties this factory to its package.
 */
package com.zenvevik.auvig.ui.status;

import com.zenvevik.auvig.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a StatusPresenter from a DataManager provider, then runs members injection on it.
 */
public final class StatusPresenter_Factory implements Factory<StatusPresenter> {
  private final MembersInjector<StatusPresenter> membersInjector;

  private final Provider<DataManager> dataProvider;

  public StatusPresenter_Factory(
      MembersInjector<StatusPresenter> membersInjector, Provider<DataManager> dataProvider) {
    this.membersInjector = membersInjector;
    this.dataProvider = dataProvider;
  }

  @Override
  public StatusPresenter get() {
    // The members injector runs after construction, so any fields it sets are filled only once the
    // constructor has finished.
    return MembersInjectors.injectMembers(
        membersInjector, new StatusPresenter(dataProvider.get()));
  }

  public static Factory<StatusPresenter> create(
      MembersInjector<StatusPresenter> membersInjector, Provider<DataManager> dataProvider) {
    return new StatusPresenter_Factory(membersInjector, dataProvider);
  }
}
