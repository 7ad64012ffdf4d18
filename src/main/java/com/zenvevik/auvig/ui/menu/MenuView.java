/*
 * Empty view contract for the menu screen that adds nothing to BaseView.
 */
package com.zenvevik.auvig.ui.menu;

import com.zenvevik.auvig.common.base.BaseView;

public interface MenuView extends BaseView {
}
