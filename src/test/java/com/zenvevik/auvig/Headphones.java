/*
 * Static helpers for tests that fake a phone and drive HomeActivity. phone must run first in each
 * test: it resets the A2DP proxy and installs a fresh TestScheduler as RxJava's computation
 * scheduler, which tick and connected then rely on. headphone and connected create and connect
 * devices, and broadcast and idle deliver events on the main looper. rows, names and select force
 * a layout, then read and tap the device list. storage reaches the app's preferences through its
 * component.
 */
package com.zenvevik.auvig;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvevik.auvig.data.local.PreferencesHelper;
import com.zenvevik.auvig.ui.home.HomeActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The phone the tests run on: its Bluetooth adapter, location and headphones, on Robolectric's
 * shadows, with the refresh countdown on a test clock.
 */
public final class Headphones {

    /**
     * Static, so it is shared by every helper and every test in the JVM until phone replaces it.
     */
    private static TestScheduler clock;
    private static BluetoothA2dp a2dp;

    /**
     * Grants the install-time permissions and sets Bluetooth and location.
     */
    public static Application phone(boolean bluetoothOn, boolean locationOn) {
        Application app = RuntimeEnvironment.getApplication();
        // Only these three permissions are granted, unlike the full manifest list that AppStart
        // grants. No location permission is among them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        shadowOf(adapter()).setEnabled(bluetoothOn);
        location(locationOn);
        // A fresh clock and a null proxy keep one test's time and connections out of the next.
        clock = new TestScheduler();
        // Every request for the computation scheduler now gets the clock, so timers on it move
        // only when tick advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        a2dp = null;
        return app;
    }

    public static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static void location(boolean on) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The location setting and both the GPS and network providers follow one flag, so checks
        // of either the setting or a provider get the same answer.
        shadowOf(manager).setLocationEnabled(on);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    public static BluetoothDevice headphone(String name, String address, int bondState) {
        // getRemoteDevice takes a MAC address in the form "00:11:22:33:44:55". bondState is one of
        // BluetoothDevice's BOND_ constants.
        BluetoothDevice device = adapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(bondState);
        shadowOf(device).setCreatedBond(true);
        return device;
    }

    /**
     * Makes the A2DP proxy report these devices connected, or none.
     */
    public static void connected(BluetoothDevice... devices) {
        // The proxy is built once per phone() call through BluetoothA2dp's hidden constructor and
        // registered with the adapter's shadow, so A2DP profile requests receive it.
        if (a2dp == null) {
            a2dp = ReflectionHelpers.callConstructor(BluetoothA2dp.class,
                    ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                    ClassParameter.from(BluetoothAdapter.class, adapter()));
            shadowOf(adapter()).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        }
        // Previously connected devices are removed first, so each call states the full set.
        // connected() with no arguments disconnects everything.
        for (BluetoothDevice device : a2dp.getConnectedDevices()) {
            shadowOf(a2dp).removeDevice(device);
        }
        for (BluetoothDevice device : devices) {
            shadowOf(a2dp).addDevice(device, BluetoothProfile.STATE_CONNECTED);
        }
        // The adapter's A2DP state follows the list: connected when at least one device is given,
        // otherwise disconnected.
        shadowOf(adapter()).setProfileConnectionState(BluetoothProfile.A2DP, devices.length > 0
                ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED);
    }

    public static HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
    }

    public static void broadcast(String action, BluetoothDevice device) {
        // The device rides under EXTRA_DEVICE, as in the system's Bluetooth broadcasts, and idle
        // then runs the receivers on the main looper.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
    }

    public static void idle() {
        // Runs the tasks queued on the main looper up to the current fake time without moving that
        // time forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the refresh countdown tick this many times.
     */
    public static void tick(int seconds) {
        // Advances one second per step, with an idle after each step, so the main-thread work
        // posted by every tick runs before the next tick. For example, tick(3) moves the clock
        // three seconds in three separate steps.
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
        }
    }

    /**
     * The rows of a list, laid out.
     */
    public static List<View> rows(RecyclerView list) {
        // A RecyclerView adds child views only during layout, so the list is measured and laid out
        // at 480 by 2000 pixels first. Only rows that fit in that height come back.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static List<View> deviceRows(HomeActivity home) {
        return rows((RecyclerView) home.findViewById(R.id.recycler_view_devices));
    }

    public static List<String> names(HomeActivity home) {
        List<String> names = new ArrayList<>();
        for (View row : deviceRows(home)) {
            // Reads each row's device_id text in row order.
            names.add(((TextView) row.findViewById(R.id.device_id)).getText().toString());
        }
        return names;
    }

    /**
     * Taps a device row and returns the screen it starts for a result.
     */
    public static ShadowActivity.IntentForResult select(HomeActivity home, int row) {
        // idle runs whatever the click posted before the next started Intent is read. Robolectric
        // returns null if nothing was started for a result.
        deviceRows(home).get(row).performClick();
        idle();
        return shadowOf(home).getNextStartedActivityForResult();
    }

    public static PreferencesHelper storage() {
        // Reaches the PreferencesHelper through the application's component and its DataManager.
        return AuviConnectApplication.from(RuntimeEnvironment.getApplication()).getAppComponent()
                .getDataManager().getPreferencesHelper();
    }
}
