/*
 * Dagger members injector that sets MenuActivity's package-private presenter field to whatever the
 * provider returns each time injectMembers is called.
 */
package com.zenvevik.auvig.ui.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
  private final Provider<MenuPresenter> presenterProvider;

  public MenuActivity_MembersInjector(Provider<MenuPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MenuActivity> create(Provider<MenuPresenter> presenterProvider) {
    return new MenuActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MenuActivity instance) {
    // A null activity fails at once with a NullPointerException instead of being silently skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
