/*
 * ButterKnife binding for HomeActivity. The constructor looks up each annotated view by id in the
 * source view and stores it in the matching field. unbind clears those fields and then the target,
 * so a second unbind on the same binding throws.
 */
package com.zenvevik.auvig.ui.home;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevik.auvig.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is absent or the view has another type, and the message names the
   * field, so a layout missing any of these ids fails during binding.
   */
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mMenuBtn = Utils.findRequiredViewAsType(source, R.id.menu_ic, "field 'mMenuBtn'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_ic, "field 'mRefresh'", ImageView.class);
    target.mRlModeMore = Utils.findRequiredViewAsType(source, R.id.rl_mode_more, "field 'mRlModeMore'", RelativeLayout.class);
    target.mIcDevice = Utils.findRequiredViewAsType(source, R.id.ic_device, "field 'mIcDevice'", ImageView.class);
    target.mIcScanDevice = Utils.findRequiredViewAsType(source, R.id.ic_scan_device, "field 'mIcScanDevice'", ImageView.class);
    target.mIcMusic = Utils.findRequiredViewAsType(source, R.id.ic_music_mode, "field 'mIcMusic'", ImageView.class);
    target.mIcGame = Utils.findRequiredViewAsType(source, R.id.ic_game_mode, "field 'mIcGame'", ImageView.class);
    target.mIcMovie = Utils.findRequiredViewAsType(source, R.id.ic_movie_mode, "field 'mIcMovie'", ImageView.class);
    target.mIcMoreOne = Utils.findRequiredViewAsType(source, R.id.ic_more_one, "field 'mIcMoreOne'", ImageView.class);
    target.mIcMoreTwo = Utils.findRequiredViewAsType(source, R.id.ic_more_two, "field 'mIcMoreTwo'", ImageView.class);
    target.mRlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
    target.mRecyclerViewDevices = Utils.findRequiredViewAsType(source, R.id.recycler_view_devices, "field 'mRecyclerViewDevices'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the binding is already released, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.mDrawerLayout = null;
    target.mMenuBtn = null;
    target.mTitle = null;
    target.mRefresh = null;
    target.mRlModeMore = null;
    target.mIcDevice = null;
    target.mIcScanDevice = null;
    target.mIcMusic = null;
    target.mIcGame = null;
    target.mIcMovie = null;
    target.mIcMoreOne = null;
    target.mIcMoreTwo = null;
    target.mRlList = null;
    target.mRecyclerViewDevices = null;

    // Clearing target last is what the check above relies on.
    this.target = null;
  }
}
