/*
 * Declares one injection method per screen activity. The activity implementation inside
 * DaggerActivityComponent fills that activity's injected fields through the matching
 * MembersInjector.
 */
package com.zenvevik.auvig.di.component;

import com.zenvevik.auvig.ui.deviceinfo.DeviceInfoActivity;
import com.zenvevik.auvig.ui.eqsetup.EQSetupActivity;
import com.zenvevik.auvig.ui.home.HomeActivity;
import com.zenvevik.auvig.ui.launch.LaunchActivity;
import com.zenvevik.auvig.ui.menu.MenuActivity;
import com.zenvevik.auvig.ui.status.StatusActivity;

public interface ActivityComponent {

    void inject(LaunchActivity activity);

    void inject(StatusActivity activity);

    void inject(HomeActivity activity);

    void inject(DeviceInfoActivity activity);

    void inject(EQSetupActivity activity);

    void inject(MenuActivity activity);
}
