/*
 * Turns system Bluetooth and location broadcasts into calls on the attached HomeView, and keeps a
 * name-filtered list of nearby devices for the view to show. Devices reach that list by two paths,
 * ACTION_FOUND broadcasts and the handler's message 0, which pulls the controller's list into
 * updateDeviceList; both paths skip unnamed devices and names already listed. Pairing is a
 * two-step exchange: pairDevice records the target address in pairingAddress, the pairing-request
 * branch answers only for that address, and a later bond-state broadcast clears it. saveDevice
 * keeps one DeviceConfig per address in preferences, and startCountdown repeats
 * refreshConnectedDevices on a timer that detachView stops.
 */
package com.zenvevik.auvig.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zenvevik.auvig.common.base.BasePresenter;
import com.zenvevik.auvig.bluetooth.BluetoothController;
import com.zenvevik.auvig.data.DataManager;
import com.zenvevik.auvig.data.model.BandList;
import com.zenvevik.auvig.data.model.DeviceConfig;
import com.zenvevik.auvig.util.ConfigKeys;
import com.zenvevik.auvig.util.ReflectionUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Presenter for the home screen's Bluetooth flow. It turns system broadcasts into view calls and
 * keeps a list of found devices whose names pass ConfigKeys.deviceNamePrefixes. start(Context)
 * must run before any other method, because it creates the controller, the list and the receiver
 * registration.
 */
public class BluetoothPresenter extends BasePresenter<HomeView> {
    /**
     * Handle of the running countdown. onSubscribe replaces it and detachView disposes it.
     */
    private Disposable disposable;
    private String logTag = "BluetoothHelper-Test";
    private Context context;
    private BluetoothController bluetoothHelper;
    private List<BluetoothDevice> devices;
    /**
     * Ticks left in the current countdown. startCountdown sets it and each tick lowers it by one.
     */
    private int countdown = 0;
    /**
     * True from ACTION_DISCOVERY_STARTED until ACTION_DISCOVERY_FINISHED. reset reads it so that a
     * scan already running is not started again.
     */
    private boolean discovering = false;
    /**
     * Address whose pairing pairDevice started. It is null when no pairing from here is pending.
     */
    private String pairingAddress;

    private final DataManager dataManager;

    @Inject
    BluetoothPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    updateDeviceList(bluetoothHelper.getDevices());
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            Log.d(logTag, "action:" + action);

            // Read for every action, but only the device actions use it.
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            switch (action) {
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                case LocationManager.MODE_CHANGED_ACTION:
                    if (!isLocationEnabled()) {
                        getView().showLocationDialog();
                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra falls back to 0, which matches no case, so the broadcast is
                    // ignored.
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Log.d(logTag, "STATE_TURNING_OFF");
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            getView().showBluetoothDialog();
                            Log.d(logTag, "STATE_OFF");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            getView().onBluetoothEnabled();
                            Log.d(logTag, "STATE_ON");
                            break;
                    }
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    discovering = true;
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    // An empty list here means the whole scan found no device that passed the name
                    // filter.
                    if (devices.size() == 0) {
                        getView().showModeView();
                    }

                    getView().resetDeviceState();
                    discovering = false;
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    // Devices are matched by name, not address, so two devices sharing a name are
                    // listed once.
                    if (bluetoothDevice != null && bluetoothDevice.getName() != null) {
                        boolean contains = false;

                        for (BluetoothDevice btDev : devices) {
                            if (bluetoothDevice.getName().equals(btDev.getName())) {
                                contains = true;
                            }
                        }

                        if (!contains) {
                            // A device is added once, for the first filter its name contains.
                            for (String filter : ConfigKeys.deviceNamePrefixes) {
                                if (bluetoothDevice.getName().contains(filter)) {
                                    devices.add(bluetoothDevice);
                                    break;
                                }
                            }

                            // The view is refreshed for every new name, even when no prefix
                            // matched and nothing was added.
                            getView().showScanResults(devices);
                        }
                    }

                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    switch (bluetoothDevice.getBondState()) {
                        case BluetoothDevice.BOND_BONDING:
                            Log.d(logTag, "Pairing");
                            getView().onDevicePairing(bluetoothDevice);
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            Log.d(logTag, "Paired");
                            getView().onDevicePaired(bluetoothDevice);
                            break;
                        case BluetoothDevice.BOND_NONE:
                            Log.d(logTag, "Cancel Pair");
                            getView().onDeviceError(bluetoothDevice);
                            break;
                    }

                    // Once the bond for the pending address leaves BONDING, whether it bonded or
                    // failed, the address is cleared. After that, pairing requests for it are no
                    // longer answered here.
                    if (bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDING
                            && bluetoothDevice.getAddress().equals(pairingAddress)) {
                        pairingAddress = null;
                    }

                    break;
                case BluetoothDevice.ACTION_PAIRING_REQUEST:
                    // Answer the pairing request for the device paired from here through reflection and keep the system dialog from showing
                    if (bluetoothDevice == null || !bluetoothDevice.getAddress().equals(pairingAddress)) {
                        break;
                    }
                    try {
                        // The steps run in order: confirm, stop the broadcast, then send the
                        // controller's pin. If a reflective call throws, the remaining steps are
                        // skipped and the exception is only printed.
                        ReflectionUtil.setPairingConfirmation(bluetoothDevice.getClass(), bluetoothDevice, true);
                        abortBroadcast();
                        ReflectionUtil.setPin(bluetoothDevice.getClass(), bluetoothDevice, bluetoothHelper.pin);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    // Any link coming up or dropping rebuilds the list from scratch through reset.
                    reset();
                    break;
            }
        }
    };

    /**
     * Builds the stored record for a device seen for the first time. Each band set (music, game,
     * movie, more) gets a default preset name and fixed levels for its five stored bands.
     * Edits here change every newly saved device.
     */
    private DeviceConfig buildDeviceRecord(BluetoothDevice device) {
        DeviceConfig deviceConfig = new DeviceConfig();
        deviceConfig.setName(device.getName());
        deviceConfig.setAddress(device.getAddress());
        deviceConfig.setMode(256);
        deviceConfig.getMusicBandValue().setPresetName("M-Default");
        deviceConfig.getMusicBandValue().setBand31Hz(0);
        deviceConfig.getMusicBandValue().setBand125Hz(0);
        deviceConfig.getMusicBandValue().setBand500Hz(0);
        deviceConfig.getMusicBandValue().setBand2kHz(0);
        deviceConfig.getMusicBandValue().setBand8kHz(0);
        deviceConfig.getGameBandValue().setPresetName("G-Default");
        deviceConfig.getGameBandValue().setBand31Hz(0);
        deviceConfig.getGameBandValue().setBand125Hz(0);
        deviceConfig.getGameBandValue().setBand500Hz(0);
        deviceConfig.getGameBandValue().setBand2kHz(0);
        deviceConfig.getGameBandValue().setBand8kHz(0);
        deviceConfig.getMovieBandValue().setPresetName("MO-Default");
        deviceConfig.getMovieBandValue().setBand31Hz(-2);
        deviceConfig.getMovieBandValue().setBand125Hz(-2);
        deviceConfig.getMovieBandValue().setBand500Hz(0);
        deviceConfig.getMovieBandValue().setBand2kHz(8);
        deviceConfig.getMovieBandValue().setBand8kHz(10);
        deviceConfig.getMoreBandValue().setPresetName("V-Default");
        deviceConfig.getMoreBandValue().setBand31Hz(4);
        deviceConfig.getMoreBandValue().setBand125Hz(2);
        deviceConfig.getMoreBandValue().setBand500Hz(0);
        deviceConfig.getMoreBandValue().setBand2kHz(2);
        deviceConfig.getMoreBandValue().setBand8kHz(4);

        return deviceConfig;
    }

    /**
     * Bluetooth support and state pick one of three view calls. Location is checked on its own, so
     * the Bluetooth dialog and the location dialog can both show.
     */
    private void updateBluetoothState() {
        if (!bluetoothHelper.isSupported()) {
            getView().showBluetoothNotSupported();
        } else if (bluetoothHelper.isBluetoothEnabled()) {
            getView().onBluetoothEnabled();
        } else {
            getView().showBluetoothDialog();
        }

        if (!isLocationEnabled()) {
            getView().showLocationDialog();
        }
    }

    /**
     * Clears the found devices, asks the controller to refresh its profile proxy, then starts
     * discovery only when no scan is running. New results come back through ACTION_FOUND and the
     * handler.
     */
    public void reset() {
        isLocationEnabled();

        if (devices.size() != 0) {
            devices.clear();
        }

        refreshConnectedDevices();

        if (!discovering) {
            bluetoothHelper.startDiscovery();
        }
    }

    /**
     * Registers the one receiver for ten actions on the given context. unregister later uses the
     * context stored by start, so both calls go to the same context.
     */
    private void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        intentFilter.addAction(LocationManager.MODE_CHANGED_ACTION);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);

        context.registerReceiver(receiver, intentFilter);
    }

    private void unregisterReceiver(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Uses the context kept by start, so start must have run first.
     */
    public void unregister() {
        unregisterReceiver(context);
    }

    /**
     * Copies the stored BandList's configs into a new list and appends a default record only when
     * no stored config has this device's address, then writes the list back under the same key.
     * For example, with two stored devices, a new address saves three configs, while an address
     * already stored writes the same two back.
     */
    public void saveDevice(BluetoothDevice bluetoothDevice) {
        BandList stored = dataManager.getPreferencesHelper().get(ConfigKeys.userDataKey);
        BandList bandList;
        List<DeviceConfig> configs = new ArrayList<>();
        boolean contains = false;

        if (stored != null) {
            bandList = stored;
            for (DeviceConfig deviceConfig : bandList.getDevices()) {
                configs.add(deviceConfig);
                if (deviceConfig.getAddress().equals(bluetoothDevice.getAddress())) {
                    contains = true;
                }
            }
        } else {
            bandList = new BandList();
        }

        if (!contains) {
            configs.add(this.buildDeviceRecord(bluetoothDevice));
        }

        bandList.setDevices(configs);

        dataManager.getPreferencesHelper().put(ConfigKeys.userDataKey, bandList);
    }

    public void attachView(HomeView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * A device that is already bonded is handed to the view at once. Otherwise the address is
     * recorded before pair is called, so that the pairing-request broadcast that follows can be
     * matched to it.
     */
    public void pairDevice(BluetoothDevice device) {
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            getView().onDeviceSelected(device);
        } else {
            pairingAddress = device.getAddress();
            bluetoothHelper.pair(device);
        }
    }

    @Override
    public void detachView() {
        // The countdown is disposed after detaching, so no further ticks refresh devices for a
        // view that is gone.
        super.detachView();

        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Moves bonded devices ahead of unbonded ones and keeps the order inside each group. Only an
     * adjacent pair of BOND_NONE followed by BOND_BONDED is swapped, so a device in BOND_BONDING
     * stays in place. Example: [none, bonded, none, bonded] becomes [bonded, bonded, none, none]
     * after two passes.
     */
    public void sortDevices() {
        if (devices.size() > 1) {
            int n = devices.size() - 1;

            // Bubble bonded devices ahead of unbonded ones
            for (int i = 0; i < n; ++i) {
                for (int j = 1; j <= n - i; ++j) {
                    if (devices.get(j - 1).getBondState() == BluetoothDevice.BOND_NONE && devices.get(j).getBondState() == BluetoothDevice.BOND_BONDED) {
                        Collections.swap(devices, j - 1, j);
                    }
                }
            }
        }

        getView().showDeviceList(devices);
    }

    public void start(Context context) {
        this.context = context;
        // The controller gets the handler, and through it can trigger updateDeviceList with
        // message 0.
        bluetoothHelper = new BluetoothController(context, handler);
        devices = new ArrayList<>();

        registerReceiver(context);

        updateBluetoothState();
    }

    /**
     * Searches the controller's own device list by name, not the filtered list kept here.
     */
    public boolean containsDevice(BluetoothDevice device) {
        for (BluetoothDevice bluetoothDevice : bluetoothHelper.getDevices()) {
            if (device.getName().equals(bluetoothDevice.getName())) {
                return true;
            }
        }

        return false;
    }

    public void enableBluetooth(Activity activity) {
        bluetoothHelper.requestEnable(activity, 11006);
    }

    /**
     * Used by reset, by each countdown tick and, through reset, by every ACL broadcast.
     */
    public void refreshConnectedDevices() {
        bluetoothHelper.refreshProfileProxy();
    }

    public void unpairDevice(BluetoothDevice device) {
        bluetoothHelper.unpair(device);
    }

    /**
     * Merges the given devices into the list under the same rules as ACTION_FOUND, then moves the
     * entries named in the given list to the front. A null or empty input skips both steps, but it
     * is still passed to the view.
     */
    public void updateDeviceList(List<BluetoothDevice> bluetoothDeviceList) {
        boolean contains;

        if (bluetoothDeviceList != null && bluetoothDeviceList.size() > 0) {
            for (BluetoothDevice bluetoothDevice : bluetoothDeviceList) {
                // Like ACTION_FOUND, a device without a name is not listed.
                if (bluetoothDevice.getName() == null) continue;
                contains = false;

                if (devices.size() != 0) {
                    for (int i = 0; i < devices.size(); ++i) {
                        if (bluetoothDevice.getName().equals(devices.get(i).getName())) {
                            contains = true;
                        }
                    }
                }

                if (!contains) {
                    for (String filter : ConfigKeys.deviceNamePrefixes) {
                        if (bluetoothDevice.getName().contains(filter)) {
                            devices.add(bluetoothDevice);
                            break;
                        }
                    }
                }
            }

            // Move the devices of the given list toward the front
            if (devices.size() > 1) {
                int n = devices.size() - 1;
                // Each given device gets its own bubble pass, so devices handled later end up in
                // front. Example: list [A, B, C] with given [B, C] becomes [B, A, C] after B, then
                // [C, B, A] after C.
                for (BluetoothDevice device : bluetoothDeviceList) {
                    for (int i = 0; i < n; ++i) {
                        for (int j = 1; j <= n - i; ++j) {
                            if (!devices.get(j - 1).getName().equals(device.getName()) && devices.get(j).getName().equals(device.getName())) {
                                Collections.swap(devices, j - 1, j);
                            }
                        }
                    }
                }
            }
        }

        // The view receives the given list as it arrived and the merged, reordered list.
        getView().showDevicesWithConnection(bluetoothDeviceList, devices);
    }

    public void connectDevice(BluetoothDevice device) {
        // The socket connection is attempted first. The view starts scanning only when connect
        // reports success.
        bluetoothHelper.connectSocket(device);
        if (bluetoothHelper.connect(device)) {
            getView().startScan();
        }
    }

    /**
     * Runs one tick every interval milliseconds and decrements countdown on each tick. The
     * subscription is disposed on the tick that brings countdown to zero or below. Example:
     * numberSeconds 3 gives three ticks, and refreshConnectedDevices runs on each of them,
     * including the last. A new countdown replaces the running one, so detachView stops it.
     */
    public void startCountdown(int numberSeconds, long interval, final int startNumber) {
        this.countdown = numberSeconds;
        Observable.interval(interval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private Disposable subscription;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // This observer keeps its own handle, so onNext disposes only this
                        // countdown even after a newer one has replaced the shared field.
                        subscription = d;
                        if (disposable != null) disposable.dispose();
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        countdown--;
                        if (countdown <= 0 && subscription != null && !subscription.isDisposed()) {
                            subscription.dispose();
                        }

                        refreshConnectedDevices();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns true when either the GPS provider or the network provider is enabled. It needs the
     * context stored by start.
     */
    public boolean isLocationEnabled() {
        boolean gpsEnabled = false;
        boolean networkEnabled = false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gpsEnabled || networkEnabled) {
            return true;
        }

        return false;
    }
}
