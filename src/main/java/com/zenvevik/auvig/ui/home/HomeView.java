/*
 * Callbacks that HomeActivity implements for its presenter: device list updates, pairing and
 * selection events, mode and scan state, and the location and Bluetooth prompts.
 */
package com.zenvevik.auvig.ui.home;

import android.bluetooth.BluetoothDevice;

import com.zenvevik.auvig.common.base.BaseView;

import java.util.List;

public interface HomeView extends BaseView {
    void showScanResults(List<BluetoothDevice> scanResults);

    void onDeviceError(BluetoothDevice device);

    void onDeviceSelected(BluetoothDevice device);

    void onDevicePairing(BluetoothDevice device);

    void onDevicePaired(BluetoothDevice device);

    /**
     * The connected devices are passed separately from the full list.
     */
    void showDevicesWithConnection(List<BluetoothDevice> connectedDevices, List<BluetoothDevice> devices);

    void onBluetoothEnabled();

    void showDeviceList(List<BluetoothDevice> mBtDevices);

    void showModeView();

    void resetDeviceState();

    void startScan();

    void showLocationDialog();

    void showBluetoothDialog();

    void showBluetoothNotSupported();
}
