/*
 * Dagger factory that makes a new BtDevicesAdapter on each get() through its no-argument
 * constructor and then runs the members injector on it.
 */
package com.zenvevik.auvig.ui.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BtDevicesAdapter_Factory implements Factory<BtDevicesAdapter> {
  private final MembersInjector<BtDevicesAdapter> btDevicesAdapterMembersInjector;

  public BtDevicesAdapter_Factory(MembersInjector<BtDevicesAdapter> btDevicesAdapterMembersInjector) {
    this.btDevicesAdapterMembersInjector = btDevicesAdapterMembersInjector;
  }

  @Override
  public BtDevicesAdapter get() {
    // The injector runs after construction, so any injected members are set before the adapter is
    // returned.
    return MembersInjectors.injectMembers(btDevicesAdapterMembersInjector, new BtDevicesAdapter());
  }

  public static Factory<BtDevicesAdapter> create(MembersInjector<BtDevicesAdapter> btDevicesAdapterMembersInjector) {
    return new BtDevicesAdapter_Factory(btDevicesAdapterMembersInjector);
  }
}
