/*
 * Checks four runtime permissions for the launch screen on API 23 (M) and above: coarse location,
 * fine location, external storage read and audio recording. Those not yet granted are collected
 * and requested in one batch against the given context, which must be an Activity. If none are
 * missing, or the device is below API 23 where permissions are granted at install, it tells the
 * attached view to open the home screen. A view must be attached before requestPermissions runs,
 * because getView is used.
 */
package com.zenvevik.auvig.ui.launch;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.zenvevik.auvig.common.base.BasePresenter;
import com.zenvevik.auvig.data.DataManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LaunchPresenter extends BasePresenter<LaunchView> {

    /**
     * Holds the names of permissions not yet granted, in check order. It is a field, so it
     * persists across calls.
     */
    private List<String> permissions = new ArrayList<>();

    private Disposable disposable;

    @Inject
    LaunchPresenter(final DataManager dataManager) {
    }

    public void attachView(final LaunchView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * Example: if only fine location and audio are denied, the request carries
     * {ACCESS_FINE_LOCATION, RECORD_AUDIO} with code 11000.
     */
    void requestPermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }

            if (!permissions.isEmpty()) {
                String[] permsArray = new String[permissions.size()];
                // toArray fills the presized array, so the order matches the list.
                permsArray = permissions.toArray(permsArray);
                // Throws ClassCastException if the context is not an Activity. Code 11000 must
                // match the case in LaunchActivity.onRequestPermissionsResult.
                ActivityCompat.requestPermissions((Activity) context, permsArray,
                        11000);
            } else {
                getView().openHome();
            }
        } else {
            getView().openHome();
        }
    }
}
