/*
 * Dagger members injector for DeviceInfoActivity: each injectMembers call takes one presenter from
 * the provider and writes it into the package-private presenter field, and a null activity is
 * rejected.
 */
package com.zenvevik.auvig.ui.deviceinfo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of a DeviceInfoActivity from the given provider.
 */
public final class DeviceInfoActivity_MembersInjector implements MembersInjector<DeviceInfoActivity> {
  private final Provider<DeviceInfoPresenter> presenterProvider;

  public DeviceInfoActivity_MembersInjector(Provider<DeviceInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeviceInfoActivity> create(
      Provider<DeviceInfoPresenter> presenterProvider) {
    return new DeviceInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeviceInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each call yields a new presenter depends on the provider given to create.
    instance.presenter = presenterProvider.get();
  }
}
