/*
 * Goes from the home screen into DeviceInfoActivity for a bonded, connected headphone. It checks
 * that each mode control starts EQSetupActivity with a DeviceConfig holding the headphone's
 * address and a mode code. It also checks that forgetting the headphone finishes the screen with
 * that device as its result. Passing the result back to HomeActivity shows that the home screen
 * then removes the bond.
 */
package com.zenvevik.auvig.ui.deviceinfo;

import static com.zenvevik.auvig.Headphones.connected;
import static com.zenvevik.auvig.Headphones.headphone;
import static com.zenvevik.auvig.Headphones.phone;
import static com.zenvevik.auvig.Headphones.select;
import static com.zenvevik.auvig.Headphones.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.TextView;

import com.zenvevik.auvig.R;
import com.zenvevik.auvig.data.model.DeviceConfig;
import com.zenvevik.auvig.ui.eqsetup.EQSetupActivity;
import com.zenvevik.auvig.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    /**
     * Clicks one mode control and checks that the next started activity is EQSetupActivity, then
     * returns the DeviceConfig from its extras. Each call takes one started intent off the queue,
     * so it must follow exactly one click.
     */
    private static DeviceConfig equalizerRecord(DeviceInfoActivity info, int control) {
        info.findViewById(control).performClick();
        Intent started = shadowOf(info).getNextStartedActivity();
        assertEquals(EQSetupActivity.class.getName(), started.getComponent().getClassName());
        return (DeviceConfig) started.getSerializableExtra("EQSetupActivity.EXTRA_DEVICE_CONFIG");
    }

    @Test
    public void opensTheEqualizerInEachModeAndForgetsTheHeadphone() {
        phone(true, true);
        BluetoothDevice studio = headphone("Studio-G 1", "00:00:00:00:00:01", BluetoothDevice.BOND_BONDED);
        connected(studio);
        HomeActivity home = startHome();
        ShadowActivity.IntentForResult opened = select(home, 0);
        DeviceInfoActivity info =
                Robolectric.buildActivity(DeviceInfoActivity.class, opened.intent).setup().get();
        // The title shows the headphone's name as it was set on the device.
        assertEquals("Studio-G 1", ((TextView) info.findViewById(R.id.title)).getText().toString());

        // Music mode passes mode code 256 and game mode passes 258, both with the same headphone's
        // record.
        DeviceConfig music = equalizerRecord(info, R.id.txt_music_mode);
        assertEquals("00:00:00:00:00:01", music.getAddress());
        assertEquals(256, music.getMode());
        assertEquals(258, equalizerRecord(info, R.id.txt_game_mode).getMode());

        // Forget finishes the screen with RESULT_OK and the device under the "BluetoothDevice"
        // extra. Handing that result to home, together with the intent the screen was opened with,
        // is what drops the bond to BOND_NONE.
        info.findViewById(R.id.txt_forget).performClick();
        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        Intent result = shadowOf(info).getResultIntent();
        assertEquals(studio, result.getParcelableExtra("BluetoothDevice"));
        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_OK, result);
        assertEquals(BluetoothDevice.BOND_NONE, studio.getBondState());
    }
}
