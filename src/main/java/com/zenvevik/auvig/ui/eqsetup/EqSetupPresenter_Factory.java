/*
 * Dagger factory for EqSetupPresenter. create and the constructor store a members injector and a
 * DataManager provider. get builds a presenter from the provider's DataManager and then passes it
 * through the members injector.
 */
package com.zenvevik.auvig.ui.eqsetup;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.zenvevik.auvig.data.DataManager;

import javax.inject.Provider;

public final class EqSetupPresenter_Factory implements Factory<EqSetupPresenter> {

    private final MembersInjector<EqSetupPresenter> membersInjector;

    private final Provider<DataManager> dataManagerProvider;

    public EqSetupPresenter_Factory(
            MembersInjector<EqSetupPresenter> membersInjector,
            Provider<DataManager> dataManagerProvider) {
        this.membersInjector = membersInjector;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static Factory<EqSetupPresenter> create(
            MembersInjector<EqSetupPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {
        return new EqSetupPresenter_Factory(membersInjector, dataManagerProvider);
    }

    @Override
    public EqSetupPresenter get() {
        // Builds a new presenter on each call; the provider decides whether the DataManager is
        // shared.
        return MembersInjectors.injectMembers(membersInjector, new EqSetupPresenter(dataManagerProvider.get()));
    }
}
