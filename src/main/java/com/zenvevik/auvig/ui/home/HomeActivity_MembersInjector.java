/*
 * Dagger members injector for HomeActivity. create and the constructor store a presenter provider
 * and an adapter provider. injectMembers fills the activity's presenter and devicesAdapter fields
 * from those providers.
 */
package com.zenvevik.auvig.ui.home;

import dagger.MembersInjector;

import com.zenvevik.auvig.ui.adapter.BtDevicesAdapter;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {

    private final Provider<BluetoothPresenter> presenterProvider;

    private final Provider<BtDevicesAdapter> adapterProvider;

    public HomeActivity_MembersInjector(
            Provider<BluetoothPresenter> presenterProvider, Provider<BtDevicesAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<HomeActivity> create(
            Provider<BluetoothPresenter> presenterProvider, Provider<BtDevicesAdapter> adapterProvider) {
        return new HomeActivity_MembersInjector(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(HomeActivity instance) {
        // A null activity throws at once, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // The fields are assigned directly, so HomeActivity must not make them private.
        instance.presenter = this.presenterProvider.get();
        instance.devicesAdapter = this.adapterProvider.get();
    }
}
