package com.zenvevik.auvig.ui.home;

import javax.inject.Provider;

import com.zenvevik.auvig.data.DataManager;

/**
 * Creates a new BluetoothPresenter on every get(), taking the DataManager from the provider at
 * that time and then passing it through membersInjector.
 */
public final class BluetoothPresenterFactory implements c.c.b_2<BluetoothPresenter> {
    private final c.b_2<BluetoothPresenter> membersInjector;
    private final Provider<DataManager> dataManagerProvider;

    public BluetoothPresenterFactory(c.b_2<BluetoothPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public BluetoothPresenter get() {
        return c.c.c_2.a(membersInjector, new BluetoothPresenter(dataManagerProvider.get()));
    }

    public static c.c.b_2<BluetoothPresenter> create(c.b_2<BluetoothPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
        return new BluetoothPresenterFactory(membersInjector, dataManagerProvider);
    }
}
