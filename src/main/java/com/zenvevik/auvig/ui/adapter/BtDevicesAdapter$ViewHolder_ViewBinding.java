/*
 * Fills the three view fields of a BtDevicesAdapter row holder from its layout, failing if any
 * required view is missing or of another type. unbind() nulls those fields once, so the holder
 * drops its views.
 */
package com.zenvevik.auvig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevik.auvig.R;

public class BtDevicesAdapter$ViewHolder_ViewBinding<T extends BtDevicesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BtDevicesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.deviceImage = Utils.findRequiredViewAsType(source, R.id.device_image, "field 'deviceImage'", ImageView.class);
    // The name field is bound to the view with id device_id, and the connected mark to the view
    // with id detailed.
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceName'", TextView.class);
    target.connectedMark = Utils.findRequiredViewAsType(source, R.id.detailed, "field 'connectedMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.deviceImage = null;
    target.deviceName = null;
    target.connectedMark = null;

    this.target = null;
  }
}
