/*
 * Menu screen in portrait with a back button, a title and five tappable items, each of which opens
 * a fixed web address through an ACTION_VIEW intent. onCreate binds the views, injects the
 * presenter and attaches it. onDestroy detaches the presenter. createIntent builds the intent that
 * starts this screen and carries a boolean sync flag as an extra.
 */
package com.zenvevik.auvig.ui.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevik.auvig.AuviConnectApplication;
import com.zenvevik.auvig.R;
import com.zenvevik.auvig.common.base.BaseActivity;

import javax.inject.Inject;

public class MenuActivity extends BaseActivity implements MenuView {

    @Inject
    MenuPresenter presenter;

    /**
     * MenuActivity_ViewBinding fills these fields when ButterKnife.bind runs. They are
     * package-private so the binding class can assign them, and they are null before bind and
     * after unbind.
     */
    @BindView(R.id.menu_ic)
    ImageView mBack;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.refresh_ic)
    ImageView mRefresh;

    @BindView(R.id.txt_auvi_com)
    TextView mAuviCom;

    @BindView(R.id.effect_360_surround)
    RelativeLayout mEffectSurround;

    @BindView(R.id.effect_footstep)
    RelativeLayout mEffectFootstep;

    @BindView(R.id.effect_game)
    RelativeLayout mEffectGame;

    @BindView(R.id.effect_3d_audio)
    RelativeLayout mEffect3DAudio;

    /**
     * The flag is stored under the key MenuActivity.EXTRA_TRIGGER_SYNC_FLAG, and a reader must use
     * the same string.
     */
    public static Intent createIntent(final Context context, final boolean triggerSync) {
        Intent intent = new Intent(context, MenuActivity.class);
        intent.putExtra("MenuActivity.EXTRA_TRIGGER_SYNC_FLAG", triggerSync);
        return intent;
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AuviConnectApplication.getInstance().registerActivity(this);

        // Injection must come before attachView, and ButterKnife.bind must run before the views
        // are used below, or those fields would still be null.
        getComponent().inject(this);

        //Configure the view
        ButterKnife.bind(this);

        //Attach the view to presenter
        presenter.attachView(this);

        mTitle.setText(getResources().getString(R.string.auvi));
        // INVISIBLE hides the refresh icon but keeps its layout space. The menu icon is reused as
        // a back button that finishes this activity.
        mRefresh.setVisibility(View.INVISIBLE);
        mBack.setVisibility(View.VISIBLE);
        mBack.setImageDrawable(getDrawable(R.drawable.btn_back));
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MenuActivity.this.finish();
            }
        });

        // Each item gets its own listener instance. The listener holds no state and picks the
        // target from the clicked view's id.
        mAuviCom.setOnClickListener(new MenuClickListener());
        mEffectSurround.setOnClickListener(new MenuClickListener());
        mEffectFootstep.setOnClickListener(new MenuClickListener());
        mEffectGame.setOnClickListener(new MenuClickListener());
        mEffect3DAudio.setOnClickListener(new MenuClickListener());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * A non-static inner class, so it can call the activity's startActivity. Its switch maps each
     * of the five item ids to one web address.
     */
    private class MenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Stays null for any id outside the five cases, and then nothing is started.
            Uri uri = null;
            switch (view.getId()) {
                case R.id.txt_auvi_com:
                    uri = Uri.parse("https://www.company.example");
                    break;
                case R.id.effect_360_surround:
                    uri = Uri.parse("https://youtu.be/gmFOJRyNi_I");
                    break;
                case R.id.effect_footstep:
                    uri = Uri.parse("https://youtu.be/_10mDRdIKqo");
                    break;
                case R.id.effect_game:
                    uri = Uri.parse("https://youtu.be/oVXFpbpNQDc");
                    break;
                case R.id.effect_3d_audio:
                    uri = Uri.parse("https://youtu.be/VnzIIhLNHqg");
                    break;
            }
            if (uri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // ACTION_VIEW lets the system choose a browser or matching app. startActivity
                // throws ActivityNotFoundException if no app can handle the address.
                startActivity(intent);
            }
        }
    }
}
