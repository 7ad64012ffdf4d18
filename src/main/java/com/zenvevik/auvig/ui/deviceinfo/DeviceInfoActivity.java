/*
 * Shows the headphone passed in its start Intent: the title is the device name, the refresh icon
 * is hidden and the menu icon becomes a back button. Dagger injection has to run before presenter
 * is used, and ButterKnife binding before any view field is touched, which is why onCreate calls
 * them in that order. Each of the two mode labels loads the stored record for the device's address
 * through the presenter and starts the equalizer with the mode set. The forget label returns the
 * device to the caller as an OK result. onDestroy detaches the view from the presenter.
 */
package com.zenvevik.auvig.ui.deviceinfo;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevik.auvig.AuviConnectApplication;
import com.zenvevik.auvig.R;
import com.zenvevik.auvig.common.base.BaseActivity;
import com.zenvevik.auvig.data.model.DeviceConfig;
import com.zenvevik.auvig.ui.eqsetup.EQSetupActivity;

import javax.inject.Inject;

/**
 * Device screen of a connected headphone: opens the equalizer in music or game mode, or forgets
 * the headphone, which hands it back to the home screen under "BluetoothDevice".
 */
public class DeviceInfoActivity extends BaseActivity implements DeviceInfoView {

    @Inject
    DeviceInfoPresenter presenter;

    @BindView(R.id.menu_ic)
    ImageView mBack;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.refresh_ic)
    ImageView mRefresh;

    @BindView(R.id.txt_music_mode)
    TextView mMusicMode;

    @BindView(R.id.txt_game_mode)
    TextView mGameMode;

    @BindView(R.id.txt_forget)
    TextView mForget;

    private BluetoothDevice device;

    /**
     * The device goes in as a Parcelable extra. onCreate and the forget result use the same
     * "BluetoothDevice" key.
     */
    public static Intent createIntent(final Context context, final BluetoothDevice device) {
        Intent intent = new Intent(context, DeviceInfoActivity.class);
        intent.putExtra("BluetoothDevice", device);
        return intent;
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AuviConnectApplication.getInstance().registerActivity(this);

        // Injection fills presenter, which attachView below needs.
        getComponent().inject(this);

        //Configure the view
        ButterKnife.bind(this);

        //Attach the view to presenter
        presenter.attachView(this);

        // The Intent must carry a device, as createIntent provides, since the title is set from it
        // on the next line.
        device = getIntent().getParcelableExtra("BluetoothDevice");

        mTitle.setText(device.getName());
        mRefresh.setVisibility(View.INVISIBLE);
        mBack.setVisibility(View.VISIBLE);
        mBack.setImageDrawable(getDrawable(R.drawable.btn_back));
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceInfoActivity.this.finish();
            }
        });

        // 256 and 258 are the music and game codes stored in DeviceConfig.mode. This screen offers
        // no movie or more button.
        mMusicMode.setOnClickListener(new ModeClickListener(256));
        mGameMode.setOnClickListener(new ModeClickListener(258));
        mForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setResult has to come before finish for the caller to receive the device with
                // RESULT_OK.
                Intent result = new Intent();
                result.putExtra("BluetoothDevice", device);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching lets the presenter drop its reference to this screen once it is destroyed.
        presenter.detachView();
    }

    /**
     * Opens the equalizer with the device's stored record set to the given mode.
     */
    private class ModeClickListener implements View.OnClickListener {
        private final int mode;

        ModeClickListener(int mode) {
            this.mode = mode;
        }

        @Override
        public void onClick(View view) {
            // The record is looked up on each tap by the address of the device from the Intent,
            // and the chosen mode is set on the loaded object before it goes to EQSetupActivity.
            DeviceConfig deviceConfig = presenter.loadDevice(device.getAddress());
            deviceConfig.setMode(mode);
            startActivity(EQSetupActivity.createIntent(DeviceInfoActivity.this, deviceConfig));
        }
    }
}
