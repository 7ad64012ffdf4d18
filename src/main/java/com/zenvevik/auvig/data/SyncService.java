package com.zenvevik.auvig.data;

/**
 * Receives the data manager through AppComponent.inject; nothing starts it yet.
 */
public class SyncService {

    /**
     * Package-private so SyncService_MembersInjector can assign it. Null until injected.
     */
    DataManager dataManager;
}
