package com.zenvevik.auvig.util;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.lang.reflect.Method;

public class ReflectionUtil {

    /**
     * @param btClass BluetoothDevice.class
     * @param btDevice instance or null
     * @param str pin code string
     * @return whether the pin was set; failures are logged and give false
     * @throws Exception
     */
    public static boolean setPin(Class<? extends BluetoothDevice> btClass, BluetoothDevice btDevice,
                                 String str) throws Exception {
        Boolean returnValue = false;
        try {
            // Looked up on the given class, and it must take the pin as a byte array.
            Method setPinMethod = btClass.getDeclaredMethod("setPin", new Class[] { byte[].class } );
            // getBytes uses the platform default charset to turn the pin into bytes.
            returnValue = (Boolean) setPinMethod.invoke(btDevice, str.getBytes());
            Log.e("returnValue", "" + returnValue);
        } catch (SecurityException e1) {
            e1.printStackTrace();
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        return Boolean.TRUE.equals(returnValue);
    }

    /**
     * Unlike setPin, lookup and invoke errors propagate to the caller.
     */
    public static void setPairingConfirmation(Class<?> btClass, BluetoothDevice btDevice, boolean confirm) throws Exception {
        Method setPairingConfirmation = btClass.getDeclaredMethod("setPairingConfirmation",
                boolean.class);
        setPairingConfirmation.invoke(btDevice, confirm);
    }

}
