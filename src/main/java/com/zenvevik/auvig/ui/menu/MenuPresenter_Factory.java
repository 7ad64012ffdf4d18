/*
 * Dagger factory that builds a MenuPresenter from the provided DataManager and then runs the
 * members injector on it. Each get call constructs a new presenter. The static create method wires
 * the two providers into a factory.
 */
package com.zenvevik.auvig.ui.menu;

import com.zenvevik.auvig.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MenuPresenter_Factory implements Factory<MenuPresenter> {
  private final MembersInjector<MenuPresenter> membersInjector;

  private final Provider<DataManager> dataProvider;

  public MenuPresenter_Factory(
      MembersInjector<MenuPresenter> membersInjector, Provider<DataManager> dataProvider) {
    this.membersInjector = membersInjector;
    this.dataProvider = dataProvider;
  }

  @Override
  public MenuPresenter get() {
    // Constructs the presenter first and injects its members second, then returns that same
    // instance.
    return MembersInjectors.injectMembers(
        membersInjector, new MenuPresenter(dataProvider.get()));
  }

  public static Factory<MenuPresenter> create(
      MembersInjector<MenuPresenter> membersInjector, Provider<DataManager> dataProvider) {
    return new MenuPresenter_Factory(membersInjector, dataProvider);
  }
}
