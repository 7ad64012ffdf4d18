package com.zenvevik.auvig.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every saved headphone record, stored as one value under ConfigKeys.userDataKey.
 */
public class BandList implements Serializable {

    /**
     * No serialVersionUID is declared. Changing the fields of this class, DeviceConfig or
     * BandValue changes the computed one, so values stored earlier fail to read and
     * PreferencesHelper.get returns null. A new BandList starts with an empty list, but setDevices
     * may put null here.
     */
    private List<DeviceConfig> devices = new ArrayList<>();

    /**
     * A plain Gson has no ModelTypeAdapterFactory, so its reflective adapter never asks the
     * factory again.
     */
    public static TypeAdapter<BandList> createAdapter(Gson gson) {
        return new Gson().getAdapter(BandList.class);
    }

    /**
     * Returns the live list, so changes through it change this BandList.
     */
    public List<DeviceConfig> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceConfig> devices) {
        this.devices = devices;
    }
}
