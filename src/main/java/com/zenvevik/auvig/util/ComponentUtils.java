/*
 * Turns one of this app's components on or off at runtime through PackageManager.
 */
package com.zenvevik.auvig.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ComponentUtils {

  public static void setComponentEnabled(Context context, Class clazz, boolean enabled) {
    ComponentName component = new ComponentName(context, clazz);
    PackageManager pm = context.getPackageManager();
    // Only enabled or disabled is ever set, never a return to the default state; DONT_KILL_APP
    // keeps the app running after the change.
    int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
    pm.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
  }
}
