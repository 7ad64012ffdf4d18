/*
 * get builds a new DeviceInfoPresenter on each call from the DataManager the provider gives. It
 * then runs that presenter through the members injector, which hands back the same instance.
 * create is a static shortcut for the constructor.
 */
package com.zenvevik.auvig.ui.deviceinfo;

import com.zenvevik.auvig.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a DeviceInfoPresenter from a DataManager provider, then runs members injection on it.
 */
public final class DeviceInfoPresenter_Factory implements Factory<DeviceInfoPresenter> {
  private final MembersInjector<DeviceInfoPresenter> membersInjector;

  private final Provider<DataManager> dataProvider;

  public DeviceInfoPresenter_Factory(
      MembersInjector<DeviceInfoPresenter> membersInjector, Provider<DataManager> dataProvider) {
    this.membersInjector = membersInjector;
    this.dataProvider = dataProvider;
  }

  @Override
  public DeviceInfoPresenter get() {
    // The presenter's constructor is package-private, so this factory has to stay in the same
    // package.
    return MembersInjectors.injectMembers(
        membersInjector, new DeviceInfoPresenter(dataProvider.get()));
  }

  public static Factory<DeviceInfoPresenter> create(
      MembersInjector<DeviceInfoPresenter> membersInjector, Provider<DataManager> dataProvider) {
    return new DeviceInfoPresenter_Factory(membersInjector, dataProvider);
  }
}
