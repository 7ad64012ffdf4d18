/*
 * ButterKnife binding for MenuActivity. The constructor looks up eight views by id in the source
 * view, checks each against its expected widget class and stores it in the activity's matching
 * field. unbind sets all eight fields back to null and drops the target, so a second unbind
 * throws.
 */
package com.zenvevik.auvig.ui.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevik.auvig.R;

public class MenuActivity_ViewBinding<T extends MenuActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws IllegalStateException if an id is missing or the view has
   * another type, naming the quoted field in the message.
   */
  public MenuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.menu_ic, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_ic, "field 'mRefresh'", ImageView.class);
    target.mAuviCom = Utils.findRequiredViewAsType(source, R.id.txt_auvi_com, "field 'mAuviCom'", TextView.class);
    target.mEffectSurround = Utils.findRequiredViewAsType(source, R.id.effect_360_surround, "field 'mEffectSurround'", RelativeLayout.class);
    target.mEffectFootstep = Utils.findRequiredViewAsType(source, R.id.effect_footstep, "field 'mEffectFootstep'", RelativeLayout.class);
    target.mEffectGame = Utils.findRequiredViewAsType(source, R.id.effect_game, "field 'mEffectGame'", RelativeLayout.class);
    target.mEffect3DAudio = Utils.findRequiredViewAsType(source, R.id.effect_3d_audio, "field 'mEffect3DAudio'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target reference works as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBack = null;
    target.mTitle = null;
    target.mRefresh = null;
    target.mAuviCom = null;
    target.mEffectSurround = null;
    target.mEffectFootstep = null;
    target.mEffectGame = null;
    target.mEffect3DAudio = null;

    this.target = null;
  }
}
