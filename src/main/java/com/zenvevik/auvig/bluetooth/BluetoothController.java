/*
 * Wraps the default BluetoothAdapter for turning Bluetooth on, scanning, pairing and unpairing by
 * reflection, A2DP connections through a profile proxy, and RFCOMM socket connections on an
 * AsyncTask. The constructor requests the A2DP proxy asynchronously. Until profileListener
 * receives it, a2dpProfile stays null and connect cannot succeed. The listener rebuilds the shared
 * devices list and posts devicesChangedWhat to the injected Handler. ConnectTask reports start,
 * success or failure with connectStatusWhat. The Handler reads the list through getDevices.
 */
package com.zenvevik.auvig.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class BluetoothController {
    /**
     * The Serial Port Profile service UUID, used by ConnectTask to open the RFCOMM socket.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private Context context;

    /**
     * 设备配对所需要的 PIN 码
     */
    public String pin = "1234";

    /**
     * Handler消息带过来的识别号 - 已搜索到的设备数据更新
     */
    public int devicesChangedWhat = 0;

    /**
     * Handler消息带过来的识别号 - 设备连接状态更新
     */
    public int connectStatusWhat = 2;

    /**
     * Null on hardware without Bluetooth; isSupported tests for that.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * The single RFCOMM socket, shared by every ConnectTask. Each run closes the previous socket
     * and replaces it.
     */
    private BluetoothSocket socket;
    private Handler handler;


    /**
     * The priority passed to setA2dpPriority before every connect attempt.
     */
    private int a2dpPriority = 100;
    /**
     * Set only when the A2DP proxy connects, and cleared when it disconnects. connect and
     * setA2dpPriority depend on it.
     */
    private BluetoothA2dp a2dpProfile = null;

    /**
     * The list of connected devices, rebuilt by profileListener and returned without copying by
     * getDevices.
     */
    private List<BluetoothDevice> devices;

    /**
     * Receives each proxy asked for by the constructor or by refreshProfileProxy, then rebuilds
     * devices from that proxy's connected devices.
     */
    private BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.A2DP)
                a2dpProfile = (BluetoothA2dp) proxy;

            // Cleared first, so no connected devices leaves devices empty and the message reports
            // that.
            if (devices.size() != 0) devices.clear();


            List<BluetoothDevice> connectedDevices = proxy.getConnectedDevices();
            // A null list returns before any message is sent, so devices stays empty and the
            // Handler is not told.
            if (connectedDevices == null) return;
            for (BluetoothDevice device : connectedDevices) {
                // Devices are matched by name using TextUtils.equals, which treats two null names
                // as equal. With two connected devices of the same name, only the first is added.
                boolean has = false;
                //判断是否已在devices存在
                if (devices.size() != 0)
                    for (int i = 0; i < devices.size(); i++) {
                        if (TextUtils.equals(device.getName(), devices.get(i).getName())) has = true;
                    }
                if (!has) devices.add(device);
            }

            // The message carries only the what code. The receiver reads the list through
            // getDevices.
            Message msg = new Message();
            msg.what = devicesChangedWhat;
            handler.sendMessage(msg);
        }


        @Override
        public void onServiceDisconnected(int i) {
            // Only an A2DP disconnect clears the stored proxy. Other profiles leave it unchanged.
            if (i == BluetoothProfile.A2DP)
                a2dpProfile = null;
        }
    };

    @Inject
    public BluetoothController(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        devices = new ArrayList<BluetoothDevice>();

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter, no proxy is requested and a2dpProfile stays null.
        if (isSupported())
            bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.A2DP);

    }

    /**
     * 检测手机是否支持蓝牙
     */
    public boolean isSupported() {
        return bluetoothAdapter != null;
    }

    /**
     * 启用蓝牙
     */
    public void enableBluetooth() {
        if (!isSupported())
            return;
        // The boolean returned by enable() is ignored.
        bluetoothAdapter.enable();
    }

    /**
     * 开始搜索蓝牙设备
     */
    public boolean startDiscovery() {
        if (!isBluetoothEnabled()) {
            return false;
        }

        // A scan already running is cancelled so that a new one starts. The result is
        // startDiscovery's answer, or false when Bluetooth is off.
        if (bluetoothAdapter.isDiscovering())
            bluetoothAdapter.cancelDiscovery();

        return bluetoothAdapter.startDiscovery();
    }

    public void refreshProfileProxy() {
        // Checks A2DP, then HEADSET, then HEALTH and picks the first connected one. For example,
        // with A2DP disconnected and a headset connected, the HEADSET proxy is requested. The
        // listener then fills devices from the headset's devices and leaves a2dpProfile unchanged.
        int a2dpState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
        int headSetState = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        int health = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);

        int state = -1;
        if (a2dpState == BluetoothProfile.STATE_CONNECTED)
            state = BluetoothProfile.A2DP;
        else if (headSetState == BluetoothProfile.STATE_CONNECTED)
            state = BluetoothProfile.HEADSET;
        else if (health == BluetoothProfile.STATE_CONNECTED)
            state = BluetoothProfile.HEALTH;

        if (state != -1) {
            bluetoothAdapter.getProfileProxy(context, profileListener, state);
        } else {
            // With no profile connected, no proxy callback will come, so the list is cleared and
            // the update is posted here.
            if (devices.size() != 0) devices.clear();

            Message msg = new Message();
            msg.what = devicesChangedWhat;
            handler.sendMessage(msg);
        }
    }

    /**
     * 是否开启蓝牙
     *
     * @return true(开启) 或 false(关闭)
     */
    public boolean isBluetoothEnabled() {
        return bluetoothAdapter.isEnabled();
    }


    /**
     * 配对设备
     */
    public void pair(BluetoothDevice device) {
        if (device == null)
            return;
        // When Bluetooth is off, this only turns it on and returns without pairing, so the caller
        // must call pair again later.
        if (!isBluetoothEnabled()) {
            enableBluetooth();
            return;
        }

        // Discovery is cancelled before bonding starts.
        if (bluetoothAdapter.isDiscovering())
            bluetoothAdapter.cancelDiscovery();

        // Only unbonded devices are bonded, through the createBond method found by reflection. Any
        // failure is printed and swallowed.
        if (device.getBondState() == BluetoothDevice.BOND_NONE)
            try {
                Method createBond = device.getClass().getMethod("createBond");
                createBond.invoke(device);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * 连接设备
     */
    public boolean connect(BluetoothDevice device) {
        if (device == null)
            return false;

        if (!isBluetoothEnabled()) {
            enableBluetooth();
            return false;
        }

        // Setting the priority does nothing while the proxy is absent.
        setA2dpPriority(device, a2dpPriority);
        try {
            // When a2dpProfile is null, invoking this instance method on a null target throws, and
            // the catch returns false.
            Method method = BluetoothA2dp.class.getMethod("connect", BluetoothDevice.class);
            // The proxy's answer: false when the connection is refused.
            return (boolean) method.invoke(a2dpProfile, device);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 打开手机蓝牙连接窗口
     */
    public void requestEnable(Activity activity, int requestCode) {
        // The user's answer comes back to the activity's onActivityResult with this requestCode.
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    /**
     * 取消设备配对
     */
    public void unpair(BluetoothDevice device) {
        if (device == null)
            return;
        if (!isBluetoothEnabled()) {
            enableBluetooth();
            return;
        }

        // Any state other than BOND_NONE, bonding or bonded, is removed through the removeBond
        // method found by reflection.
        if (device.getBondState() != BluetoothDevice.BOND_NONE)
            try {
                //移除设备
                Method removeBond = device.getClass().getMethod("removeBond");
                removeBond.invoke(device);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * 创建一个链接
     */
    public void connectSocket(BluetoothDevice device) {
        if (device == null)
            return;
        // Unlike pair and connect, this does not turn Bluetooth on. It just returns.
        if (!isBluetoothEnabled())
            return;

        //停止发现
        if (bluetoothAdapter.isDiscovering()) bluetoothAdapter.cancelDiscovery();

        // A new task runs on each call, and the outcome reaches the Handler as connectStatusWhat
        // messages.
        new ConnectTask(handler).execute(device);
    }

    public List<BluetoothDevice> getDevices() {
        // Returns the live list, which profileListener clears and refills.
        return devices;
    }

    /**
     * Use reflection to set the priority of a bluetooth device
     */
    public void setA2dpPriority(BluetoothDevice device, int priority) {
        if (a2dpProfile == null)
            return;
        try {
            // setPriority is looked up by reflection on BluetoothA2dp and invoked on the stored
            // proxy. Failures are printed and ignored.
            Method method = BluetoothA2dp.class.getMethod("setPriority", new Class[]{BluetoothDevice.class, int.class});
            method.invoke(a2dpProfile, device, priority);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept as an inner class so the task reads and replaces the outer socket and uses
     * connectStatusWhat.
     */
    @SuppressLint("StaticFieldLeak")
    public class ConnectTask extends AsyncTask<BluetoothDevice, Integer, BluetoothSocket> {
        private Handler callbackHandler;

        public ConnectTask(Handler handler) {
            this.callbackHandler = handler;
        }

        @Override
        protected BluetoothSocket doInBackground(BluetoothDevice... btDevices) {
            // Only the first device passed to execute is used.
            BluetoothDevice device = btDevices[0];

            try {
                // A socket left from an earlier connect is closed before it is replaced.
                if (socket != null)
                    socket.close();
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);

                // connect() blocks, which is why it runs in doInBackground.
                if (socket != null && !socket.isConnected())
                    socket.connect();
            } catch (IOException e) {
                // On failure the socket is closed but still returned. onPostExecute sees it as not
                // connected and reports failure.
                try {
                    if (socket != null)
                        socket.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
            return socket;
        }

        @Override
        protected void onPreExecute() {
            // Runs before the background work, and posts the start message only when a Handler was
            // given.
            if (callbackHandler == null)
                return;

            Message msg = new Message();
            msg.what = connectStatusWhat;
            msg.obj = "connect start!";
            callbackHandler.sendMessage(msg);
        }

        @Override
        protected void onPostExecute(BluetoothSocket bluetoothSocket) {
            Message msg = new Message();
            msg.what = connectStatusWhat;

            if (callbackHandler != null) {

                // Success means a non-null socket that is connected. A null socket or a closed one
                // both report failure.
                if (bluetoothSocket != null && bluetoothSocket.isConnected())
                    msg.obj = "connect success.";
                else
                    msg.obj = "connect fail!";

                callbackHandler.sendMessage(msg);
            }
        }
    }
}
