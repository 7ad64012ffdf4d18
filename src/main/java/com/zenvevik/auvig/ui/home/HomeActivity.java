/*
 * Home screen that lists Bluetooth devices and hands scanning, pairing and connection work to an
 * injected BluetoothPresenter, which calls back through the HomeView methods. The scan icon starts
 * requestScan, which checks location first and shows a searching dialog. Results arrive in
 * showScanResults and showDevicesWithConnection, which switch the layout from the mode panel to
 * the list. Tapping an item pairs it, and a selected device that the presenter already holds opens
 * DeviceInfoActivity, whose OK result unpairs that device. The dialog fields and the scanning flag
 * are state shared by these callbacks and the click listeners.
 */
package com.zenvevik.auvig.ui.home;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevik.auvig.AuviConnectApplication;
import com.zenvevik.auvig.R;
import com.zenvevik.auvig.common.base.BaseActivity;
import com.zenvevik.auvig.ui.adapter.BtDevicesAdapter;
import com.zenvevik.auvig.ui.deviceinfo.DeviceInfoActivity;
import com.zenvevik.auvig.ui.dialog.ChooseDialog;
import com.zenvevik.auvig.ui.dialog.ConfirmDialog;
import com.zenvevik.auvig.ui.dialog.RemindDialog;
import com.zenvevik.auvig.ui.menu.MenuActivity;

import java.util.List;

import javax.inject.Inject;

public class HomeActivity extends BaseActivity implements HomeView{

    /**
     * Set by HomeActivity_MembersInjector during the inject call in onCreate, and null before it.
     */
    @Inject
    BluetoothPresenter presenter;
    @Inject
    BtDevicesAdapter devicesAdapter;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.menu_ic)
    ImageView mMenuBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.refresh_ic)
    ImageView mRefresh;
    @BindView(R.id.rl_mode_more)
    RelativeLayout mRlModeMore;
    @BindView(R.id.ic_device)
    ImageView mIcDevice;
    @BindView(R.id.ic_scan_device)
    ImageView mIcScanDevice;
    @BindView(R.id.ic_music_mode)
    ImageView mIcMusic;
    @BindView(R.id.ic_game_mode)
    ImageView mIcGame;
    @BindView(R.id.ic_movie_mode)
    ImageView mIcMovie;
    @BindView(R.id.ic_more_one)
    ImageView mIcMoreOne;
    @BindView(R.id.ic_more_two)
    ImageView mIcMoreTwo;
    @BindView(R.id.rl_list)
    RelativeLayout mRlList;
    @BindView(R.id.recycler_view_devices)
    RecyclerView mRecyclerViewDevices;

    /**
     * A dialog field is null when its dialog is not in use, and the show methods test that null so
     * a second copy is not built.
     */
    private ConfirmDialog btDialog = null;
    private ConfirmDialog locationDialog = null;
    private RemindDialog searchDialog = null;
    /**
     * True while any device is connected, as set by showDevicesWithConnection; the scan icon
     * ignores taps while it is true.
     */
    private boolean scanning = false;

    private BtDevicesAdapter.ItemClickListener deviceListener = new BtDevicesAdapter.ItemClickListener() {
        @Override
        public void onItemClick(int position, BluetoothDevice device) {
            presenter.pairDevice(device);
        }

        @Override
        public void onItemLongClick(int position, BluetoothDevice device) {

        }
    };

    @Override
    public void showModeView() {
        // Shows the mode panel and hides the device list; the list callbacks below do the
        // opposite.
        mRlModeMore.setVisibility(View.VISIBLE);
        mRlList.setVisibility(View.GONE);
    }

    @Override
    public void resetDeviceState() {
        // Restores the idle icons, restarts the presenter countdown with the same arguments as
        // startScan, and clears the search dialog so the next requestScan can build one again.
        mIcDevice.setImageResource(R.mipmap.g1_01_b);
        mIcScanDevice.setImageResource(R.mipmap.g1_03_c);
        presenter.startCountdown(5, 1000, 1);

        if (null != searchDialog) {
            searchDialog.dismiss();
            searchDialog = null;
        }
    }

    @Override
    public void startScan() {
        presenter.startCountdown(5, 1000, 1);
    }

    @Override
    public void showLocationDialog() {
        // A dialog already shown is kept; the field is cleared only when the settings screen
        // returns with request 11008.
        if (locationDialog == null) {
            locationDialog = new ConfirmDialog(this, getString(R.string.turn_on_location));
            locationDialog.setCanceledOnTouchOutside(false);

            locationDialog.show();
            locationDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 11008 is matched in onActivityResult to drop this dialog once
                    // the user returns from settings.
                    startActivityForResult(locationIntent, 11008);
                }
            });
        }
    }

    @Override
    public void showBluetoothDialog() {
        // show confirmation dialog to turn on device bluetooth
        if (btDialog == null) {
            btDialog = new ConfirmDialog(this, getString(R.string.turn_on_bt));
            btDialog.setCanceledOnTouchOutside(false);

            btDialog.show();
            btDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // Clearing btDialog after confirm lets a later call show the dialog again.
                    presenter.enableBluetooth(HomeActivity.this);
                    btDialog.dismiss();
                    btDialog = null;
                }
            });
        }
    }

    @Override
    public void showBluetoothNotSupported() {
        // Not kept in a field; confirming exits the app through the application singleton.
        final ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.not_support_bt));
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                AuviConnectApplication.getInstance().exitApp();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 11008:
                // Any result from the settings screen dismisses the location dialog, and
                // requestScan checks location again on the next tap.
                if (null != locationDialog) {
                    locationDialog.dismiss();
                    locationDialog = null;
                }
                break;
            case 11007:
                // A cancelled DeviceInfoActivity changes nothing. On OK, data must be non-null,
                // and its "BluetoothDevice" extra is the device to unpair.
                if (resultCode != RESULT_OK) return;

                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    BluetoothDevice device = bundle.getParcelable("BluetoothDevice");
                    presenter.unpairDevice(device);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Injection must come before any use of presenter or devicesAdapter, and setContentView
        // must come before ButterKnife.bind, which looks up the inflated views.
        AuviConnectApplication.getInstance().registerActivity(this);
        this.getComponent().inject(this);

        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // attachView comes before start, so the presenter has a view to call back into.
        presenter.attachView(this);
        presenter.start(this);

        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mMenuBtn.setVisibility(View.VISIBLE);
        mMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MenuActivity.createIntent(HomeActivity.this, true));
            }
        });
        mRefresh.setVisibility(View.INVISIBLE);

        mIcScanDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while a device is connected; otherwise it shows the list layout and
                // starts the location-checked scan.
                if (!scanning) {
                    mIcDevice.setImageResource(R.mipmap.g1_01_b);
                    mIcScanDevice.setImageResource(R.mipmap.g1_03_b);

                    mRlModeMore.setVisibility(View.GONE);
                    mRlList.setVisibility(View.VISIBLE);
                    requestScan();
                }
            }
        });

        mRecyclerViewDevices.setAdapter(devicesAdapter);
        mRecyclerViewDevices.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        devicesAdapter.setItemClickListener(deviceListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The view is detached before the presenter unregisters.
        presenter.detachView();
        presenter.unregister();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it does not reach onBackPressed; quitting goes
        // through the confirmation dialog instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  //监听返回键
            final ChooseDialog chooseDialog = new ChooseDialog(HomeActivity.this, getString(R.string.quit), getString(R.string.cancel));
            chooseDialog.setCanceledOnTouchOutside(false);
            chooseDialog.show();
            chooseDialog.setChooseListener(new ChooseDialog.ChooseListener() {
                @Override
                public void onOk() {
                    chooseDialog.dismiss();
                    AuviConnectApplication.getInstance().exitApp();
                }

                @Override
                public void onCancel() {
                    chooseDialog.dismiss();
                }
            });

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public static Intent createIntent(Context context, boolean triggerSyncFlag) {
        Intent intent = new Intent(context, HomeActivity.class);
        // The flag is stored under this string key, and readers must use the same key.
        intent.putExtra("HomeActivity.EXTRA_TRIGGER_SYNC_FLAG", triggerSyncFlag);
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks for location first, because Bluetooth scans need it. The search dialog is built and
     * shown here, and a non-null dialog skips the reset.
     */
    public void requestScan() {
        // first ensure we got location enabled for bluetooth scan
        if (!presenter.isLocationEnabled()) {
            showLocationDialog();
        } else {
            if (null == searchDialog) {
                // The dialog is dismissed and cleared in resetDeviceState, and that is what lets
                // the next scan reset the presenter again.
                presenter.reset();

                searchDialog = new RemindDialog(this, 1, R.mipmap.ic_auvi_headphone, R.mipmap.ic_wifi_logo, getString(R.string.desc), getString(R.string.searching));
                searchDialog.setCanceledOnTouchOutside(false);
                searchDialog.show();
            }
        }
    }

    @Override
    public void showDeviceList(List<BluetoothDevice> mBtDevices) {
        mRlModeMore.setVisibility(View.GONE);
        mRlList.setVisibility(View.VISIBLE);

        // The adapter receives the new list and is told everything changed, so the whole list
        // redraws.
        devicesAdapter.setDevices(this, mBtDevices);
        devicesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDevicePaired(BluetoothDevice device) {
        // Paired and pairing are handled alike: the list is reordered, then a countdown starts
        // with arguments 3, 1000, 0 instead of the 5, 1000, 1 used by startScan.
        presenter.sortDevices();
        presenter.startCountdown(3, 1000, 0);
    }

    @Override
    public void onDevicePairing(BluetoothDevice device) {
        presenter.sortDevices();
        presenter.startCountdown(3, 1000, 0);
    }

    @Override
    public void showScanResults(List<BluetoothDevice> scanResults) {
        mRlModeMore.setVisibility(View.GONE);
        mRlList.setVisibility(View.VISIBLE);

        devicesAdapter.setDevices(this, scanResults);
        devicesAdapter.notifyDataSetChanged();

        // Any result asks for the connected devices again, so they are marked in the list.
        if (scanResults.size() != 0) {
            presenter.refreshConnectedDevices();
        }
    }

    @Override
    public void onDeviceSelected(BluetoothDevice device) {
        // A device that is not connected yet is connected instead of opened.
        if (presenter.containsDevice(device)) {
            // The device is saved before DeviceInfoActivity opens; request 11007 brings its result
            // back to onActivityResult.
            presenter.saveDevice(device);
            // switch to device setting screen
            startActivityForResult(DeviceInfoActivity.createIntent(this, device), 11007);

        } else {
            presenter.connectDevice(device);
        }
    }

    @Override
    public void onDeviceError(BluetoothDevice device) {
    }

    @Override
    public void showDevicesWithConnection(List<BluetoothDevice> connectedDevices, List<BluetoothDevice> devices) {
        mRlModeMore.setVisibility(View.GONE);
        mRlList.setVisibility(View.VISIBLE);

        // The adapter receives the connected devices alongside the full list.
        devicesAdapter.setDevicesAndSelection(this, connectedDevices, devices);
        devicesAdapter.notifyDataSetChanged();

        // Any connected device switches to the connected icons and locks the scan icon; an empty
        // list restores the idle icons and unlocks it.
        if (connectedDevices.size() > 0) {
            scanning = true;
            mIcDevice.setImageResource(R.mipmap.g1_01_c);
            mIcScanDevice.setImageResource(R.mipmap.g1_03_d);

        } else {
            scanning = false;
            mIcDevice.setImageResource(R.mipmap.g1_01_b);
            mIcScanDevice.setImageResource(R.mipmap.g1_03_c);
        }
    }

    @Override
    public void onBluetoothEnabled() {
    }
}
