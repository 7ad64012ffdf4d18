/*
 * Holds a user data key and device name prefixes as static fields.
 */
package com.zenvevik.auvig.util;

public class ConfigKeys {
    public static String userDataKey = "auvi_G_user_data_key";

    public static final String[] deviceNamePrefixes = {"Studio-G", "Auvi 1 -"};

}
