/*
 * Exercises the home screen's BluetoothPresenter through a started HomeActivity. Devices announced
 * by ACTION_FOUND broadcasts fill its list, and the tests then sort that list, merge a reported
 * batch into it, or save records to preferences. The list order is read back as the names the home
 * screen shows.
 */
package com.zenvevik.auvig.ui.home;

import static com.zenvevik.auvig.Headphones.broadcast;
import static com.zenvevik.auvig.Headphones.headphone;
import static com.zenvevik.auvig.Headphones.names;
import static com.zenvevik.auvig.Headphones.phone;
import static com.zenvevik.auvig.Headphones.startHome;
import static com.zenvevik.auvig.Headphones.storage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.bluetooth.BluetoothDevice;

import com.zenvevik.auvig.data.local.PreferencesHelper;
import com.zenvevik.auvig.data.model.BandList;
import com.zenvevik.auvig.data.model.BandValue;
import com.zenvevik.auvig.data.model.DeviceConfig;
import com.zenvevik.auvig.util.ConfigKeys;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BluetoothPresenterTest {

    private static final int NONE = BluetoothDevice.BOND_NONE;
    private static final int BONDING = BluetoothDevice.BOND_BONDING;
    private static final int BONDED = BluetoothDevice.BOND_BONDED;

    @Test
    public void sortPutsBondedAheadOfUnbondedAndLeavesBondingInPlace() {
        phone(true, true);
        HomeActivity home = startHome();
        // The four devices are announced in this order with these bond states, so their positions
        // before sorting are 0 to 3.
        int[] states = {NONE, NONE, BONDED, BONDING};
        for (int i = 0; i < states.length; i++) {
            broadcast(BluetoothDevice.ACTION_FOUND, headphone("Studio-G " + i, "00:00:00:00:00:0" + i, states[i]));
        }
        home.presenter.sortDevices();
        // The bonded device 2 moves to the front and the two unbonded ones keep their order after
        // it. The bonding device 3 stays last.
        assertEquals(Arrays.asList("Studio-G 2", "Studio-G 0", "Studio-G 1", "Studio-G 3"), names(home));
    }

    @Test
    public void reportedDevicesAreFilteredDedupedAndMovedToTheFront() {
        phone(true, true);
        HomeActivity home = startHome();
        for (String name : new String[] {"A", "B", "C"}) {
            broadcast(BluetoothDevice.ACTION_FOUND, headphone("Studio-G " + name, "00:00:00:00:01:0" + name, NONE));
        }
        // The batch is taken in order, and each accepted device goes to the front: C gives C, A,
        // B; B gives B, C, A; Speaker is dropped; D gives D, B, C, A. Studio-G C arrives with a
        // new address yet appears only once, so a match does not depend on the address alone.
        home.presenter.updateDeviceList(Arrays.asList(
                headphone("Studio-G C", "00:00:00:00:02:0C", NONE),
                headphone("Studio-G B", "00:00:00:00:01:0B", NONE),
                headphone("Speaker", "00:00:00:00:02:0E", NONE),
                headphone("Auvi 1 - D", "00:00:00:00:02:0D", NONE)));
        assertEquals(Arrays.asList("Auvi 1 - D", "Studio-G B", "Studio-G C", "Studio-G A"), names(home));
    }

    @Test
    public void savesOneRecordPerHeadphoneWithDefaultBands() {
        phone(true, true);
        HomeActivity home = startHome();
        // Preferences start with no record under userDataKey.
        assertNull(storage().get(ConfigKeys.userDataKey));
        BluetoothDevice studio = headphone("Studio-G 1", "00:00:00:00:00:01", BONDED);
        // The same device is saved twice, yet only one record results.
        home.presenter.saveDevice(studio);
        home.presenter.saveDevice(studio);

        // A helper of its own reads the same preferences file back.
        BandList saved = new PreferencesHelper(RuntimeEnvironment.getApplication()).get(ConfigKeys.userDataKey);
        assertEquals(1, saved.getDevices().size());
        DeviceConfig record = saved.getDevices().get(0);
        assertEquals("00:00:00:00:00:01", record.getAddress());
        assertEquals("Studio-G 1", record.getName());
        // The new record uses mode 256, the code that the music control also passes, and a default
        // preset for each of music, game and movie.
        assertEquals(256, record.getMode());
        assertEquals("M-Default", record.getMusicBandValue().getPresetName());
        assertEquals("G-Default", record.getGameBandValue().getPresetName());
        BandValue movie = record.getMovieBandValue();
        assertEquals("MO-Default", movie.getPresetName());
        // The movie default's bands, from 31 Hz up to 8 kHz.
        assertEquals(Arrays.asList(-2, -2, 0, 8, 10), Arrays.asList(movie.getBand31Hz(),
                movie.getBand125Hz(), movie.getBand500Hz(), movie.getBand2kHz(), movie.getBand8kHz()));
    }
}
