/*
 * Menu screen presenter that takes a DataManager at construction and, on detach, disposes its
 * Disposable when one is set.
 */
package com.zenvevik.auvig.ui.menu;

import com.zenvevik.auvig.common.base.BasePresenter;
import com.zenvevik.auvig.data.DataManager;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MenuPresenter extends BasePresenter<MenuView> {

    private Disposable disposable;

    @Inject
    MenuPresenter(final DataManager dataManager) {
    }

    public void attachView(final MenuView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        // The null check covers a detach when no subscription was ever stored.
        if (disposable != null)
            disposable.dispose();
    }
}
