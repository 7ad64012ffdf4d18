/*
 * Drives EQSetupActivity end to end. A bonded, connected headphone is opened from home into device
 * info, and then a test either picks a preset or moves a slider. It checks the preset art, band
 * labels, slider positions, levels applied to the Android Equalizer and the BandValue kept in
 * storage. Each screen is destroyed and reopened to show that the choice survives, with open()
 * clicking the same device info screen again. The custom Equalizer shadow supplies the band level
 * range of -1200 to 1200 millibels. Against that range, slider percent, dB labels and millibel
 * levels line up as the checks expect.
 */
package com.zenvevik.auvig.ui.eqsetup;

import static com.zenvevik.auvig.Headphones.connected;
import static com.zenvevik.auvig.Headphones.headphone;
import static com.zenvevik.auvig.Headphones.phone;
import static com.zenvevik.auvig.Headphones.rows;
import static com.zenvevik.auvig.Headphones.select;
import static com.zenvevik.auvig.Headphones.startHome;
import static com.zenvevik.auvig.Headphones.storage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvevik.auvig.R;
import com.zenvevik.auvig.data.model.BandValue;
import com.zenvevik.auvig.ui.deviceinfo.DeviceInfoActivity;
import com.zenvevik.auvig.util.ConfigKeys;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Optional;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EQSetupActivityTest.RangedEqualizer.class)
public class EQSetupActivityTest {

    /**
     * The Equalizer shadow, reporting a band level range of -1200 to 1200 millibels.
     */
    @Implements(Equalizer.class)
    public static class RangedEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // Only the level-range query is answered here. The key is matched as the byte form of
            // PARAM_LEVEL_RANGE, and the reply packs two shorts, minimum then maximum, which is
            // -12 to +12 dB.
            if (parameter.equals(ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE)))) {
                return Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(
                        AudioEffect.shortToByteArray((short) -1200), AudioEffect.shortToByteArray((short) 1200))));
            }
            // Every other parameter falls back to the stock shadow.
            return super.getDefaultParameter(parameter);
        }
    }

    /**
     * The device info screen that each test opens EQSetupActivity from, rebuilt before every test.
     */
    private DeviceInfoActivity info;

    @Before
    public void openDeviceScreen() {
        phone(true, true);
        BluetoothDevice studio = headphone("Studio-G 1", "00:00:00:00:00:01", BluetoothDevice.BOND_BONDED);
        connected(studio);
        info = Robolectric.buildActivity(DeviceInfoActivity.class, select(startHome(), 0).intent)
                .setup().get();
    }

    /**
     * Takes the id of a mode control, clicks it, and sets up EQSetupActivity from the intent that
     * click started. The controller is returned so a test can later pause, stop and destroy the
     * activity.
     */
    private ActivityController<EQSetupActivity> open(int mode) {
        info.findViewById(mode).performClick();
        return Robolectric.buildActivity(EQSetupActivity.class,
                shadowOf(info).getNextStartedActivity()).setup();
    }

    /**
     * The art each preset button shows, from the first one on.
     */
    private static int[] presetArt(EQSetupActivity eq) {
        // There is one row per preset in the recycler. Each image is identified by the resource
        // its drawable was made from. In these checks, the chosen preset shows its _b art and the
        // others show _a.
        List<View> rows = rows((RecyclerView) eq.findViewById(R.id.recycler_eq));
        int[] art = new int[rows.size()];
        for (int i = 0; i < art.length; i++) {
            ImageView image = rows.get(i).findViewById(R.id.ic_eq_type);
            art[i] = shadowOf(image.getDrawable()).getCreatedFromResId();
        }
        return art;
    }

    private static String label(EQSetupActivity eq, int id) {
        return ((TextView) eq.findViewById(id)).getText().toString();
    }

    private static Equalizer equalizer(EQSetupActivity eq) {
        // The presenter keeps its Equalizer in a private field, which is read by reflection to
        // check the levels applied.
        return ReflectionHelpers.getField(eq.presenter, "equalizer");
    }

    private static BandValue storedMusic() {
        // The music-mode bands of the first device record saved under userDataKey.
        return storage().get(ConfigKeys.userDataKey).getDevices().get(0).getMusicBandValue();
    }

    @Test
    public void presetSetsTheBandsAndIsKept() {
        ActivityController<EQSetupActivity> controller = open(R.id.txt_music_mode);
        EQSetupActivity eq = controller.get();
        int[] art = presetArt(eq);
        assertEquals(R.mipmap.g3_01_b, art[0]);
        assertEquals(R.mipmap.g3_03_a, art[2]);
        assertEquals("0", label(eq, R.id.val_31Hz));

        // Tapping the third preset applies the rock bands {8, 6, -2, 6, 8} dB. The 31 Hz slider
        // lands at (8 + 12) / 24 * 100 = 83.3, shown as progress 83. Each equalizer band gets dB *
        // 100 millibels, for example 800 for +8.
        rows((RecyclerView) eq.findViewById(R.id.recycler_eq)).get(2).findViewById(R.id.ic_eq_type).performClick();
        assertEquals(R.mipmap.g3_03_b, presetArt(eq)[2]);
        assertEquals(R.mipmap.g3_01_a, presetArt(eq)[0]);
        assertEquals("+8", label(eq, R.id.val_31Hz));
        assertEquals("-2", label(eq, R.id.val_500Hz));
        assertEquals(83, ((SeekBar) eq.findViewById(R.id.seekBar_31Hz)).getProgress());
        int[] rock = {8, 6, -2, 6, 8};
        for (short band = 0; band < rock.length; band++) {
            assertEquals(rock[band] * 100, equalizer(eq).getBandLevel(band));
        }

        // Once the activity is destroyed, the stored record names M-Rock with rock's five bands.
        // Reopening music mode marks the third preset as chosen again.
        controller.pause().stop().destroy();
        BandValue stored = storedMusic();
        assertEquals("M-Rock", stored.getPresetName());
        assertEquals(8, stored.getBand31Hz());
        assertEquals(6, stored.getBand125Hz());
        assertEquals(-2, stored.getBand500Hz());
        assertEquals(6, stored.getBand2kHz());
        assertEquals(8, stored.getBand8kHz());
        assertEquals(R.mipmap.g3_03_b, presetArt(open(R.id.txt_music_mode).get())[2]);

        // Game mode uses its own g4 art, with the first preset chosen. It shows the game equalizer
        // and hides the music one.
        EQSetupActivity game = open(R.id.txt_game_mode).get();
        assertEquals(R.mipmap.g4_01_b, presetArt(game)[0]);
        assertEquals(R.mipmap.g4_02_a, presetArt(game)[1]);
        assertEquals(View.VISIBLE, game.findViewById(R.id.equalizer_game).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.equalizer_music).getVisibility());
    }

    @Test
    public void movingASliderMakesACustomPresetThatIsKept() {
        ActivityController<EQSetupActivity> controller = open(R.id.txt_music_mode);
        EQSetupActivity eq = controller.get();
        ((SeekBar) eq.findViewById(R.id.seekBar_125Hz)).setProgress(25);
        assertEquals(R.mipmap.g3_06_b, presetArt(eq)[5]);
        assertEquals(R.mipmap.g3_01_a, presetArt(eq)[0]);
        assertEquals("-6", label(eq, R.id.val_125Hz));
        assertEquals(-600, equalizer(eq).getBandLevel((short) 1));
        // The custom bands are in storage while the activity is still running, before any pause or
        // stop.
        assertEquals("M-Custom", storedMusic().getPresetName());
        assertEquals(-6, storedMusic().getBand125Hz());

        controller.pause().stop().destroy();
        EQSetupActivity reopened = open(R.id.txt_music_mode).get();
        assertEquals(R.mipmap.g3_06_b, presetArt(reopened)[5]);
        assertEquals("-6", label(reopened, R.id.val_125Hz));
        // On reopening, the stored -6 dB maps back to progress 25 and the label reads -6.
        assertEquals(25, ((SeekBar) reopened.findViewById(R.id.seekBar_125Hz)).getProgress());
    }
}
