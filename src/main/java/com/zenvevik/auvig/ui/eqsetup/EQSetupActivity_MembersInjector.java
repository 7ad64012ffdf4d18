/*
 * Injects EQSetupActivity's presenter field from a Provider supplied at construction. The static
 * create method builds the same injector as the constructor.
 */
package com.zenvevik.auvig.ui.eqsetup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EQSetupActivity_MembersInjector implements MembersInjector<EQSetupActivity> {
    private final Provider<EqSetupPresenter> presenterProvider;

    public EQSetupActivity_MembersInjector(Provider<EqSetupPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EQSetupActivity> create(Provider<EqSetupPresenter> presenterProvider) {
        return new EQSetupActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EQSetupActivity instance) {
        // Rejects a null activity before touching the provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider on every injection. Whether that yields a new or a shared presenter is
        // decided by the provider.
        instance.presenter = presenterProvider.get();
    }
}
