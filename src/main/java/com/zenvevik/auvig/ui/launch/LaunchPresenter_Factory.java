/*
 * Dagger factory that builds a LaunchPresenter by passing the provided DataManager to its
 * constructor and then running the members injector on the new instance. Each get call constructs
 * a new presenter. The static create method wires the two providers into a factory.
 */
package com.zenvevik.auvig.ui.launch;

import com.zenvevik.auvig.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LaunchPresenter_Factory implements Factory<LaunchPresenter> {
  private final MembersInjector<LaunchPresenter> membersInjector;

  private final Provider<DataManager> dataProvider;

  public LaunchPresenter_Factory(
      MembersInjector<LaunchPresenter> membersInjector, Provider<DataManager> dataProvider) {
    this.membersInjector = membersInjector;
    this.dataProvider = dataProvider;
  }

  @Override
  public LaunchPresenter get() {
    // Constructs the presenter first and injects its members second, then returns that same
    // instance.
    return MembersInjectors.injectMembers(
        membersInjector, new LaunchPresenter(dataProvider.get()));
  }

  public static Factory<LaunchPresenter> create(
      MembersInjector<LaunchPresenter> membersInjector, Provider<DataManager> dataProvider) {
    return new LaunchPresenter_Factory(membersInjector, dataProvider);
  }
}
