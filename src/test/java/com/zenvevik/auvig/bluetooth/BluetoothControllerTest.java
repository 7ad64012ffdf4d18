package com.zenvevik.auvig.bluetooth;

import static com.zenvevik.auvig.Headphones.adapter;
import static com.zenvevik.auvig.Headphones.headphone;
import static com.zenvevik.auvig.Headphones.phone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

        shadowOf(adapter()).setEnabled(false);
        assertFalse(controller.connect(bonded));
        assertTrue(adapter().isEnabled());

        shadowOf(adapter()).setEnabled(false);
        controller.unpair(bonded);
        assertTrue(adapter().isEnabled());
        assertEquals(BluetoothDevice.BOND_BONDED, bonded.getBondState());
    }
}
