package com.zenvevik.auvig.ui.deviceinfo;

import com.zenvevik.auvig.common.base.BasePresenter;
import com.zenvevik.auvig.data.DataManager;
import com.zenvevik.auvig.data.model.BandList;
import com.zenvevik.auvig.data.model.DeviceConfig;
import com.zenvevik.auvig.util.ConfigKeys;

import javax.inject.Inject;

/**
 * Reads a headphone's stored record from the preferences.
 */
public class DeviceInfoPresenter extends BasePresenter<DeviceInfoView> {

    private final DataManager dataManager;

    @Inject
    DeviceInfoPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Returns the stored record with this address, or null when none was saved.
     */
    public DeviceConfig loadDevice(String address) {
        // No stored list at all gives null, the same as a list without a matching record.
        BandList list = dataManager.getPreferencesHelper().get(ConfigKeys.userDataKey);
        if (list != null) {
            for (DeviceConfig deviceConfig : list.getDevices()) {
                // The first record with an equal address wins; a null address argument matches
                // nothing.
                if (deviceConfig.getAddress().equals(address)) {
                    return deviceConfig;
                }
            }
        }
        return null;
    }
}
