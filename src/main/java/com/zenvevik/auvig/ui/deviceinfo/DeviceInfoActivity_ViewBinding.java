/*
 * ButterKnife binding for DeviceInfoActivity. The constructor looks up six views by id in source
 * and writes them straight into the activity's fields, and unbind clears those fields and the
 * target. Because the fields are assigned directly from this class, they must stay non-private,
 * and the layout must contain these ids.
 */
package com.zenvevik.auvig.ui.deviceinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevik.auvig.R;

public class DeviceInfoActivity_ViewBinding<T extends DeviceInfoActivity> implements Unbinder {
  protected T target;

  public DeviceInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or holds another view type. The quoted
    // field name goes into that error message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.menu_ic, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_ic, "field 'mRefresh'", ImageView.class);
    target.mMusicMode = Utils.findRequiredViewAsType(source, R.id.txt_music_mode, "field 'mMusicMode'", TextView.class);
    target.mGameMode = Utils.findRequiredViewAsType(source, R.id.txt_game_mode, "field 'mGameMode'", TextView.class);
    target.mForget = Utils.findRequiredViewAsType(source, R.id.txt_forget, "field 'mForget'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mRefresh = null;
    target.mMusicMode = null;
    target.mGameMode = null;
    target.mForget = null;

    this.target = null;
  }
}
