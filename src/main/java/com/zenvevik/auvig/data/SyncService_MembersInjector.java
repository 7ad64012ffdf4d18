/*
 * Fills the dataManager field of a SyncService from a provider, asking the provider afresh on
 * every injectMembers call.
 */
package com.zenvevik.auvig.data;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  private final Provider<DataManager> dataManagerProvider;

  public SyncService_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(SyncService instance) {
    // A null target is rejected before the provider is touched, so no DataManager is requested for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.dataManager = dataManagerProvider.get();
    }
  }

  public static MembersInjector<SyncService> create(Provider<DataManager> dataManagerProvider) {
    return new SyncService_MembersInjector(dataManagerProvider);
  }
}
