/*
 * Dagger factory for BluetoothPresenter. get builds a new presenter from the provided DataManager
 * on each call, and create wraps both dependencies in a new factory.
 */
package com.zenvevik.auvig.ui.home;

import javax.inject.Provider;

import com.zenvevik.auvig.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BluetoothPresenter_Factory implements Factory<BluetoothPresenter> {
    private final MembersInjector<BluetoothPresenter> membersInjector;
    private final Provider<DataManager> dataManagerProvider;

    public BluetoothPresenter_Factory(MembersInjector<BluetoothPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public BluetoothPresenter get() {
        // Constructor injection comes first, then the members injector runs on the same instance
        // before it is returned.
        return MembersInjectors.injectMembers(membersInjector, new BluetoothPresenter(dataManagerProvider.get()));
    }

    public static Factory<BluetoothPresenter> create(MembersInjector<BluetoothPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
        return new BluetoothPresenter_Factory(membersInjector, dataManagerProvider);
    }
}
