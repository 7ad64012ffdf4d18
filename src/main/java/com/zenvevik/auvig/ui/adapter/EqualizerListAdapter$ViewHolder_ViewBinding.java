/*
 * Looks up the single icon view of an EqualizerListAdapter row holder by id, failing if it is
 * missing or not an ImageView. unbind() clears that field once.
 */
package com.zenvevik.auvig.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevik.auvig.R;

public class EqualizerListAdapter$ViewHolder_ViewBinding<T extends EqualizerListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public EqualizerListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.eqIcType = Utils.findRequiredViewAsType(source, R.id.ic_eq_type, "field 'eqIcType'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.eqIcType = null;

    this.target = null;
  }
}
