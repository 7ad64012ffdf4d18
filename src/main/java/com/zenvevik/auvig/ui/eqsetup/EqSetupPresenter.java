/*
 * Drives the equaliser setup screen: it creates an Equalizer on the global output session, maps
 * slider percentages to whole decibels and back, writes band levels in millibels, and stores a
 * chosen band into the saved device list. enableEqualizer must run before setBandLevels or
 * setBandLevel have any effect, and it replaces the default ±1200 millibel range that
 * percentToLevel and levelToPercent read. unregisterSessionReceiver must follow a matching
 * registerSessionReceiver on the same context. detachView releases the equalizer and sets the
 * field back to null.
 */
package com.zenvevik.auvig.ui.eqsetup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import com.zenvevik.auvig.common.base.BasePresenter;
import com.zenvevik.auvig.util.ConfigKeys;
import com.zenvevik.auvig.data.DataManager;
import com.zenvevik.auvig.data.model.BandList;
import com.zenvevik.auvig.data.model.BandValue;
import com.zenvevik.auvig.data.model.DeviceConfig;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Presenter bound to EqSetupView through BasePresenter; holds the live Equalizer and the band
 * range that the conversion methods share.
 */
public class EqSetupPresenter extends BasePresenter<EqSetupView> {

    private Disposable subscription;
    private final DataManager dataManager;
    /**
     * Null until enableEqualizer and again after detachView; both band setters return early while
     * it is null.
     */
    private Equalizer equalizer = null;
    /**
     * Band limits in millibels, so -1200 and 1200 are ±12 dB; enableEqualizer overwrites them with
     * the device's own range.
     */
    private short minBandLevel = -1200;
    private short maxBandLevel = 1200;
    /**
     * Once registered it receives both the open and close session actions, but it inspects only
     * the open action; a missing session extra yields -1.
     */
    private BroadcastReceiver sessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Equalizer.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION.equals(intent.getAction())) {
                int sessionId = intent.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1);
                // get the callers package
                String packageName = intent.getStringExtra(AudioEffect.EXTRA_PACKAGE_NAME);
            }
        }
    };

    @Inject
    EqSetupPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(EqSetupView mvpView) {
        super.attachView(mvpView);
    }

    public void registerSessionReceiver(Context context) {
        IntentFilter sFilter = new IntentFilter();
        sFilter.addAction(Equalizer.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
        sFilter.addAction(Equalizer.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        // The receiver stays registered until unregisterSessionReceiver is called with the same
        // context.
        context.registerReceiver(sessionReceiver, sFilter);
    }

    public void sendCloseSession(Context context) {
        Intent closeSessionIntent = new Intent(Equalizer.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        // 0 for audio session (not specific to a media player)
        closeSessionIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, 0);
        // The package name identifies this app as the sender of the close.
        closeSessionIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName());
        context.sendBroadcast(closeSessionIntent);
    }

    public void unregisterSessionReceiver(Context context) {
        if (null != sessionReceiver) {
            // Android throws IllegalArgumentException if this receiver was not registered on this
            // context.
            context.unregisterReceiver(sessionReceiver);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Runs after the base detach; nulling equalizer after release makes later band setters
        // no-ops.
        if (null != subscription) {
            subscription.dispose();
        }
        if (null != equalizer) {
            equalizer.release();
            equalizer = null;
        }
    }

    /**
     * Maps a 0–100 slider position linearly onto the band range in whole dB, using integer
     * division. With the default range (minDb -12, maxDb 12), percent 50 gives -12 + 50*24/100 =
     * 0, and percent 33 gives -12 + 792/100 = -5.
     */
    public short percentToLevel(int percent) {
        int minDb = minBandLevel / 100;
        int maxDb = maxBandLevel / 100;
        return (short) (minDb + percent * (maxDb - minDb) / 100);
    }

    /**
     * Inverse of percentToLevel for a level in dB, with the result truncated toward zero. With the
     * default range, level 6 gives (6+12)/24*100 = 75 and level -12 gives 0.
     */
    public int levelToPercent(double level) {
        int minDb = minBandLevel / 100;
        int maxDb = maxBandLevel / 100;
        return (int) ((level - minDb) / (maxDb - minDb) * 100);
    }

    /**
     * Takes levels in dB, one per band in band order, and multiplies each by 100 for the millibel
     * units Equalizer uses, so 5 becomes 500. A shorter array throws inside the loop: earlier
     * bands stay set and the exception is printed.
     */
    public void setBandLevels(int[] levels) {
        if (equalizer == null) return;
        try {
            short numberOfFreqBands = equalizer.getNumberOfBands();
            for (short i = 0; i < numberOfFreqBands; i++) {
                equalizer.setBandLevel(i, (short) (levels[i] * 100));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setBandLevel(short i, int level) {
        if (equalizer == null) return;
        try {
            // Only band i is changed, to level*100 millibels; an index outside the band count
            // changes nothing.
            short numberOfFreqBands = equalizer.getNumberOfBands();
            for (short j = 0; j < numberOfFreqBands; j++) {
                if (j == i)
                    equalizer.setBandLevel(j, (short) (level * 100));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void enableEqualizer(Context context) {
        Intent openSessionIntent = new Intent(Equalizer.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
        // This open broadcast carries no session or package extras, unlike the close in
        // sendCloseSession.
        context.sendBroadcast(openSessionIntent);

        // session 0 attaches the equalizer to the global output mix; one from an earlier call is
        // released first
        if (null != equalizer) equalizer.release();
        equalizer = new Equalizer(0, 0);
        // The first constructor argument is the priority, 0. An AudioEffect starts disabled, so
        // setEnabled is needed before band levels apply.
        equalizer.setEnabled(true);

        // Reads the device range in millibels; from here on the conversion methods use the
        // hardware limits.
        minBandLevel = equalizer.getBandLevelRange()[0];
        maxBandLevel = equalizer.getBandLevelRange()[1];
    }

    /**
     * Replaces the band of the stored config whose address matches, choosing the slot by config mode:
     * 256 music, 258 game, 260 movie, 262 more. A
     * mode other than 256, 258, 260 or 262 changes nothing but still saves, and a missing list
     * skips the save.
     */
    public void updateBand(DeviceConfig config, BandValue newBand) {
        BandList list = dataManager.getPreferencesHelper().get(ConfigKeys.userDataKey);
        if (null == list) {
            return;
        }

        // Every entry whose address matches is updated, so duplicate addresses all receive the new
        // band.
        for (int i = 0; i < list.getDevices().size(); i++) {
            if (list.getDevices().get(i).getAddress().equals(config.getAddress())) {
                switch (config.getMode()) {
                    case 256:
                        list.getDevices().get(i).setMusicBandValue(newBand);
                        break;
                    case 258:
                        list.getDevices().get(i).setGameBandValue(newBand);
                        break;
                    case 260:
                        list.getDevices().get(i).setMovieBandValue(newBand);
                        break;
                    case 262:
                        list.getDevices().get(i).setMoreBandValue(newBand);
                        break;
                }
            }
        }

        // Writes the list, which was changed in place above, back under the same key.
        dataManager.getPreferencesHelper().put(ConfigKeys.userDataKey, list);
    }
}
