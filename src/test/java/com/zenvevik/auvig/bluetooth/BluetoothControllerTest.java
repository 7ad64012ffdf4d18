/*
 * Checks BluetoothController against Robolectric's Bluetooth shadows. While the adapter is off,
 * pair, connect and unpair each leave it enabled but do not change the bond state.
 * refreshProfileProxy collects the devices that a connected headset profile reports. Each test
 * builds the controller with a Handler on the main looper, so the controller's work goes through
 * that looper's queue.
 */
package com.zenvevik.auvig.bluetooth;

import static com.zenvevik.auvig.Headphones.adapter;
import static com.zenvevik.auvig.Headphones.headphone;
import static com.zenvevik.auvig.Headphones.idle;
import static com.zenvevik.auvig.Headphones.phone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class BluetoothControllerTest {

    @Test
    public void withBluetoothOffEachActionOnlyAsksToEnableIt() {
        phone(false, true);
        BluetoothController controller =
                new BluetoothController(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        BluetoothDevice unbonded = headphone("Studio-G 1", "00:00:00:00:00:01", BluetoothDevice.BOND_NONE);
        BluetoothDevice bonded = headphone("Studio-G 2", "00:00:00:00:00:02", BluetoothDevice.BOND_BONDED);

        controller.pair(unbonded);
        assertTrue(adapter().isEnabled());
        assertEquals(BluetoothDevice.BOND_NONE, unbonded.getBondState());

        // The previous call left the adapter enabled, so it is switched off again before each
        // action. Otherwise the enabled check after the action would pass without the action doing
        // anything.
        shadowOf(adapter()).setEnabled(false);
        // Connecting a bonded headphone with the adapter off reports false, yet the adapter comes
        // back enabled.
        assertFalse(controller.connect(bonded));
        assertTrue(adapter().isEnabled());

        shadowOf(adapter()).setEnabled(false);
        controller.unpair(bonded);
        assertTrue(adapter().isEnabled());
        // Unpair with the adapter off keeps the bond, just as pair left the unbonded device at
        // BOND_NONE.
        assertEquals(BluetoothDevice.BOND_BONDED, bonded.getBondState());
    }

    @Test
    public void refreshListsTheDevicesOfTheConnectedProfile() {
        Application app = phone(true, true);
        BluetoothDevice mono = headphone("Studio-G Mono", "00:00:00:00:00:03", BluetoothDevice.BOND_BONDED);
        // BluetoothHeadset has no public constructor, so reflection builds one for this
        // application and adapter. The shadow then lists mono as connected, and the adapter hands
        // out this instance as the HEADSET proxy, in the connected state.
        BluetoothHeadset headset = ReflectionHelpers.callConstructor(BluetoothHeadset.class,
                ClassParameter.from(Context.class, app), ClassParameter.from(BluetoothAdapter.class, adapter()));
        shadowOf(headset).addConnectedDevice(mono);
        shadowOf(adapter()).setProfileProxy(BluetoothProfile.HEADSET, headset);
        shadowOf(adapter()).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        BluetoothController controller = new BluetoothController(app, new Handler(Looper.getMainLooper()));

        controller.refreshProfileProxy();
        // getDevices is read only after idle(). The expected single entry is the one device the
        // headset shadow reports as connected.
        idle();
        assertEquals(Collections.singletonList(mono), controller.getDevices());
    }
}
