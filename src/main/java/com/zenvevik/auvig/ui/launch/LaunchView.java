/*
 * View contract for the launch screen, whose one callback moves on to the home screen.
 */
package com.zenvevik.auvig.ui.launch;

import com.zenvevik.auvig.common.base.BaseView;

public interface LaunchView extends BaseView {
    void openHome();
}
