/*
 * View contract for the equaliser screen, adding nothing to BaseView.
 */
package com.zenvevik.auvig.ui.eqsetup;

import com.zenvevik.auvig.common.base.BaseView;

public interface EqSetupView extends BaseView {
}
