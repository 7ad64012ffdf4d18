/*
 * Sets ConfirmDialog's title and confirm-image fields from the root view passed in. On unbind it
 * nulls them and its own target reference.
 */
package com.zenvevik.auvig.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevik.auvig.R;

public class ConfirmDialog_ViewBinding<T extends ConfirmDialog> implements Unbinder {
    protected T target;

    public ConfirmDialog_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or the wrong view type makes the lookup throw, with the quoted field name
        // in the message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'mTitle'", TextView.class);
        target.mImageConfirm = Utils.findRequiredViewAsType(source, R.id.dialog_image_ok, "field 'mImageConfirm'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind, because the first one leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitle = null;
        target.mImageConfirm = null;

        this.target = null;
    }
}
