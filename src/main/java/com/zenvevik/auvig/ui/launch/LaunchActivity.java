/*
 * Shows the launch screen in portrait, injects and attaches its presenter, and then waits two
 * seconds on the main thread before asking the presenter to check runtime permissions. The
 * presenter either requests the missing permissions with code 11000 or calls openHome directly. A
 * request's answer comes back through onRequestPermissionsResult. openHome starts the home screen
 * and finishes this one.
 */
package com.zenvevik.auvig.ui.launch;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import butterknife.ButterKnife;

import com.zenvevik.auvig.AuviConnectApplication;
import com.zenvevik.auvig.R;
import com.zenvevik.auvig.common.base.BaseActivity;
import com.zenvevik.auvig.ui.home.HomeActivity;

import javax.inject.Inject;

@SuppressLint("Registered")
public class LaunchActivity extends BaseActivity implements LaunchView {

    @Inject
    LaunchPresenter presenter;

    /**
     * Bound to the main looper, so the delayed permission check runs on the UI thread. onDestroy
     * clears all its callbacks with a null token.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        AuviConnectApplication.getInstance().registerActivity(this);

        // Must come before attachView below, because the presenter field stays null until the
        // component fills it.
        getComponent().inject(this);

        //Configure the view
        ButterKnife.bind(this);

        //Attach the view to presenter
        presenter.attachView(this);

        // Waits 2000 ms, then passes this activity as the context, since the presenter casts it to
        // Activity to request permissions.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.requestPermissions(LaunchActivity.this);
            }
        }, 2000);
    }

    /**
     * Drops the pending permission request and lets the presenter release its subscription when
     * the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
        presenter.detachView();
    }

    @Override
    public void openHome() {
        // Passes true to HomeActivity.createIntent. finish removes the launch screen so that back
        // does not return to it.
        startActivity(HomeActivity.createIntent(this, true));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(final int permsRequestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        // Any other request code matches no case and is ignored.
        switch (permsRequestCode) {
            // request code used by LaunchPresenter.requestPermissions
            case 11000:
                // An empty result, as from a cancelled request, counts as refused.
                if (grantResults.length == 0)
                    AuviConnectApplication.getInstance().exitApp();
                // With results such as {GRANTED, DENIED}, the second entry calls exitApp and the
                // loop stops at that entry.
                for (final int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        AuviConnectApplication.getInstance().exitApp();
                        break;
                    }
                }
                openHome();
                break;
        }
    }
}
