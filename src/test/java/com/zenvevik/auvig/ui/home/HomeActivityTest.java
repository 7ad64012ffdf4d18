/*
 * Runs HomeActivity through its main flows using Robolectric's Bluetooth, location and dialog
 * shadows. It covers the prompts shown when Bluetooth or location is off or Bluetooth is missing,
 * scanning and the list of found headphones, and the timed refresh that marks the connected
 * headphone. It also covers pairing with a pin, opening or connecting a bonded headphone, rows
 * bound before a list change, and the back-key quit dialog. Two shadows stand in for exitApp and
 * for the headphone side of an A2DP connect.
 */
package com.zenvevik.auvig.ui.home;

import static com.zenvevik.auvig.Headphones.adapter;
import static com.zenvevik.auvig.Headphones.broadcast;
import static com.zenvevik.auvig.Headphones.connected;
import static com.zenvevik.auvig.Headphones.deviceRows;
import static com.zenvevik.auvig.Headphones.headphone;
import static com.zenvevik.auvig.Headphones.names;
import static com.zenvevik.auvig.Headphones.phone;
import static com.zenvevik.auvig.Headphones.select;
import static com.zenvevik.auvig.Headphones.startHome;
import static com.zenvevik.auvig.Headphones.storage;
import static com.zenvevik.auvig.Headphones.tick;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvevik.auvig.AuviConnectApplication;
import com.zenvevik.auvig.Headphones;
import com.zenvevik.auvig.R;
import com.zenvevik.auvig.data.model.BandList;
import com.zenvevik.auvig.data.model.DeviceConfig;
import com.zenvevik.auvig.ui.deviceinfo.DeviceInfoActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothA2dp;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HomeActivityTest.ExitApp.class, HomeActivityTest.A2dpAccepts.class})
public class HomeActivityTest {

    private static final int BOND_NONE = BluetoothDevice.BOND_NONE;
    private static final int BONDED = BluetoothDevice.BOND_BONDED;

    // Reads the title text of one of the app's dialogs.
    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
    }

    @Test
    public void bluetoothOffAsksToTurnItOn() {
        phone(false, true);
        HomeActivity home = startHome();

        // Starting with Bluetooth off shows a turn_on_bt dialog. Its OK button starts
        // ACTION_REQUEST_ENABLE for result with request code 11006 and closes the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.turn_on_bt), title(dialog));
        dialog.findViewById(R.id.dialog_image_ok).performClick();

        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        assertEquals(11006, request.requestCode);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void locationOffAsksToTurnItOnUntilTheSettingsReturn() {
        phone(true, true);
        HomeActivity home = startHome();
        // While location is still on, a provider change brings up no dialog. Only after
        // Headphones.location(false) does the same broadcast show the turn_on_location prompt.
        broadcast(LocationManager.PROVIDERS_CHANGED_ACTION, null);
        assertNull(ShadowDialog.getLatestDialog());

        Headphones.location(false);
        broadcast(LocationManager.PROVIDERS_CHANGED_ACTION, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.turn_on_location), title(dialog));

        dialog.findViewById(R.id.dialog_image_ok).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, request.intent.getAction());
        assertEquals(11008, request.requestCode);
        // The prompt is still up while the settings screen is open. It closes only once that
        // request returns a result.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPhoneWithoutBluetoothSaysSoAndQuits() {
        phone(true, true);
        // Support is withdrawn only while the home screen starts and is restored at once. The
        // dialog it caused stays up for the checks below.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        HomeActivity home = startHome();
        ShadowBluetoothAdapter.setIsBluetoothSupported(true);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.not_support_bt), title(dialog));
        dialog.findViewById(R.id.dialog_image_ok).performClick();
        // OK on this dialog calls exitApp, which the shadow records instead of ending the process.
        assertSame(RuntimeEnvironment.getApplication(), ExitApp.quit);
    }

    /**
     * Records which application exitApp, which would end the test's process, is called on.
     */
    @Implements(AuviConnectApplication.class)
    public static class ExitApp extends ShadowApplication {
        /**
         * Static, so the test can read it after the click; only exitApp sets it.
         */
        static AuviConnectApplication quit;
        @RealObject
        AuviConnectApplication app;

        @Implementation
        protected void exitApp() {
            quit = app;
        }
    }

    /**
     * The headphone's side of an A2DP connect: it accepts.
     */
    @Implements(BluetoothA2dp.class)
    public static class A2dpAccepts extends ShadowBluetoothA2dp {
        @Implementation
        protected boolean connect(BluetoothDevice device) {
            // Every connect attempt succeeds, so selecting a bonded headphone that is not
            // connected goes through.
            return true;
        }
    }

    @Test
    public void scanShowsTheSearchingNoticeAndListsEachHeadphoneOnce() {
        phone(true, true);
        HomeActivity home = startHome();
        // Tapping scan starts discovery and shows a searching notice.
        home.findViewById(R.id.ic_scan_device).performClick();
        assertTrue(adapter().isDiscovering());
        Dialog searching = ShadowDialog.getLatestDialog();
        assertTrue(searching.isShowing());
        assertEquals(home.getString(R.string.searching),
                ((TextView) searching.findViewById(R.id.dialog_content)).getText().toString());

        // When discovery ends with nothing found, the notice closes, rl_mode_more is shown and the
        // list is hidden. A second tap brings the notice back.
        broadcast(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, null);
        assertFalse(searching.isShowing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_mode_more).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_list).getVisibility());
        home.findViewById(R.id.ic_scan_device).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Of five devices found, two stay. Speaker and the nameless device are dropped, and the
        // second Studio-G 1 is dropped although its address differs.
        broadcast(BluetoothDevice.ACTION_FOUND, headphone("Studio-G 1", "00:00:00:00:00:01", BOND_NONE));
        broadcast(BluetoothDevice.ACTION_FOUND, headphone("Auvi 1 - Max", "00:00:00:00:00:02", BOND_NONE));
        broadcast(BluetoothDevice.ACTION_FOUND, headphone("Speaker", "00:00:00:00:00:03", BOND_NONE));
        broadcast(BluetoothDevice.ACTION_FOUND, headphone(null, "00:00:00:00:00:04", BOND_NONE));
        broadcast(BluetoothDevice.ACTION_FOUND, headphone("Studio-G 1", "00:00:00:00:00:05", BOND_NONE));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_list).getVisibility());
        assertEquals(Arrays.asList("Studio-G 1", "Auvi 1 - Max"), names(home));
    }

    @Test
    public void refreshMarksTheConnectedHeadphoneAndLocksTheScan() {
        phone(true, true);
        HomeActivity home = startHome();
        broadcast(BluetoothDevice.ACTION_FOUND, headphone("Auvi 1 - Max", "00:00:00:00:00:02", BOND_NONE));
        connected(headphone("Studio-G 1", "00:00:00:00:00:01", BONDED));

        // After discovery ends, one tick places the connected Studio-G 1 above the found Auvi.
        // Only its row shows the detailed marker.
        broadcast(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, null);
        tick(1);
        assertEquals(Arrays.asList("Studio-G 1", "Auvi 1 - Max"), names(home));
        assertEquals(View.VISIBLE, deviceRows(home).get(0).findViewById(R.id.detailed).getVisibility());
        assertEquals(View.INVISIBLE, deviceRows(home).get(1).findViewById(R.id.detailed).getVisibility());
        // While the refresh counts down, a scan tap starts no discovery.
        home.findViewById(R.id.ic_scan_device).performClick();
        assertFalse(adapter().isDiscovering());

        // The countdown of five ticks is over: a later disconnect is not picked up.
        tick(4);
        // From here no device is reported as connected, yet three more ticks leave the marker on
        // row 0.
        connected();
        tick(3);
        assertEquals(View.VISIBLE, deviceRows(home).get(0).findViewById(R.id.detailed).getVisibility());
    }

    // Announces an unbonded headphone with ACTION_FOUND and returns it for later checks.
    private static BluetoothDevice found(String name, String address) {
        BluetoothDevice device = headphone(name, address, BOND_NONE);
        broadcast(BluetoothDevice.ACTION_FOUND, device);
        return device;
    }

    @Test
    public void pairsTheTappedHeadphoneAndSortsBondedFirst() {
        phone(true, true);
        HomeActivity home = startHome();
        BluetoothDevice auvi = found("Auvi 1 - Max", "00:00:00:00:00:02");
        BluetoothDevice studio = found("Studio-G 1", "00:00:00:00:00:01");

        // Row 1 is Studio-G 1, found second. Tapping it bonds it.
        select(home, 1);
        assertEquals(BONDED, studio.getBondState());

        // Both devices get a pairing request as an ordered broadcast. Only Studio-G 1, the one
        // being paired, gets a confirmation and the pin 1234, and Auvi is left untouched.
        for (BluetoothDevice device : new BluetoothDevice[] {auvi, studio}) {
            RuntimeEnvironment.getApplication().sendOrderedBroadcast(
                    new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST)
                            .putExtra(BluetoothDevice.EXTRA_DEVICE, device), null);
            Headphones.idle();
        }
        assertNull(shadowOf(auvi).getPairingConfirmation());
        assertNull(shadowOf(auvi).getPin());
        assertTrue(shadowOf(studio).getPairingConfirmation());
        assertArrayEquals("1234".getBytes(), shadowOf(studio).getPin());

        // The bond-state broadcast re-sorts the list, moving the newly bonded Studio-G 1 ahead of
        // Auvi.
        broadcast(BluetoothDevice.ACTION_BOND_STATE_CHANGED, studio);
        assertEquals(Arrays.asList("Studio-G 1", "Auvi 1 - Max"), names(home));
    }

    @Test
    public void selectingABondedHeadphoneOpensItOrConnectsIt() {
        phone(true, true);
        BluetoothDevice studio = headphone("Studio-G 1", "00:00:00:00:00:01", BONDED);
        connected(studio);
        HomeActivity home = startHome();

        // Tapping a bonded, connected headphone opens DeviceInfoActivity for result with request
        // code 11007 and the device in its extras. It also saves one record for that address.
        ShadowActivity.IntentForResult opened = select(home, 0);
        assertEquals(DeviceInfoActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(11007, opened.requestCode);
        assertEquals(studio, opened.intent.getParcelableExtra("BluetoothDevice"));
        BandList saved = storage().get(com.zenvevik.auvig.util.ConfigKeys.userDataKey);
        assertEquals(1, saved.getDevices().size());
        DeviceConfig record = saved.getDevices().get(0);
        assertEquals("00:00:00:00:00:01", record.getAddress());

        BluetoothDevice auvi = headphone("Auvi 1 - Max", "00:00:00:00:00:02", BONDED);
        broadcast(BluetoothDevice.ACTION_FOUND, auvi);
        // Tapping the bonded but unconnected Auvi starts no activity. Once both headphones are
        // reported connected, one tick marks row 1 as well.
        assertNull(select(home, 1));
        connected(studio, auvi);
        tick(1);
        assertEquals(View.VISIBLE, deviceRows(home).get(1).findViewById(R.id.detailed).getVisibility());
    }

    @Test
    public void rowsBoundBeforeAChangeShowNoOldNameAndALongPressDoesNotCrash() {
        phone(true, true);
        HomeActivity home = startHome();
        BluetoothDevice auvi = found("Auvi 1 - Max", "00:00:00:00:00:02");
        BluetoothDevice studio = found("Studio-G 1", "00:00:00:00:00:01");
        assertEquals(Arrays.asList("Auvi 1 - Max", "Studio-G 1"), names(home));

        // Bonded, it moves to the top just as its name stops being available.
        shadowOf(studio).setName(null);
        shadowOf(studio).setBondState(BONDED);
        broadcast(BluetoothDevice.ACTION_BOND_STATE_CHANGED, studio);
        // The row shows an empty name, not the stale Studio-G 1.
        assertEquals(Arrays.asList("", "Auvi 1 - Max"), names(home));

        // A link change empties the list before the rows are laid out again.
        View row = deviceRows(home).get(1);
        broadcast(BluetoothDevice.ACTION_ACL_CONNECTED, studio);
        // This row was taken before the ACL broadcast and is long-pressed after the list emptied.
        // It must neither crash nor start an activity.
        row.performLongClick();
        assertNull(shadowOf(home).getNextStartedActivityForResult());
    }

    @Test
    public void backAsksBeforeQuitting() {
        phone(true, true);
        HomeActivity home = startHome();
        // The back key is consumed and opens a quit dialog instead of finishing.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView quit = dialog.findViewById(R.id.dialog_ok);
        TextView cancel = dialog.findViewById(R.id.dialog_cancel);
        assertEquals("Quit", quit.getText().toString());
        assertEquals("Cancel", cancel.getText().toString());
        // Cancel closes the dialog and the home screen keeps running.
        cancel.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
    }
}
