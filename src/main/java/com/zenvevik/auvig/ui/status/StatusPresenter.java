package com.zenvevik.auvig.ui.status;

import com.zenvevik.auvig.common.base.BasePresenter;
import com.zenvevik.auvig.common.base.BaseView;
import com.zenvevik.auvig.data.DataManager;

import javax.inject.Inject;

/**
 * Presenter of the status screen; it only holds the attached view.
 */
public class StatusPresenter extends BasePresenter<BaseView> {

    /**
     * The DataManager is required to build the presenter but is not kept.
     */
    @Inject
    StatusPresenter(final DataManager dataManager) {
    }
}
