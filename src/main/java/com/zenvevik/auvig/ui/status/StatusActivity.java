package com.zenvevik.auvig.ui.status;

import android.os.Bundle;

import com.zenvevik.auvig.common.base.BaseActivity;
import com.zenvevik.auvig.common.base.BaseView;

import javax.inject.Inject;

/**
 * Status screen; nothing opens it yet, and it shows nothing beyond being injected and attached.
 */
public class StatusActivity extends BaseActivity implements BaseView {

    @Inject
    StatusPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must precede attachView, because presenter is null until injection.
        getComponent().inject(this);

        //Attach the view to presenter
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching leaves the presenter with no reference to the destroyed activity.
        presenter.detachView();
    }
}
