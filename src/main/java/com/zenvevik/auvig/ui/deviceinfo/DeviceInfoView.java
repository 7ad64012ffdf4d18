package com.zenvevik.auvig.ui.deviceinfo;

import com.zenvevik.auvig.common.base.BaseView;

/**
 * No methods beyond BaseView; the device screen needs no presenter callbacks.
 */
public interface DeviceInfoView extends BaseView {
}
