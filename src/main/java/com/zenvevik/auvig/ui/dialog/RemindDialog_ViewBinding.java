/*
 * Looks up RemindDialog's two images, title and content views in a root view and stores them in
 * the dialog's fields. Unbind clears those four fields and the target reference, and fails if
 * called a second time.
 */
package com.zenvevik.auvig.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevik.auvig.R;

public class RemindDialog_ViewBinding<T extends RemindDialog> implements Unbinder {
    protected T target;

    public RemindDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is absent or the view has a
        // different type, so the layout must contain all four ids with matching classes.
        target.mImageOne = Utils.findRequiredViewAsType(source, R.id.dialog_image_one, "field 'mImageOne'", ImageView.class);
        target.mImageTwo = Utils.findRequiredViewAsType(source, R.id.dialog_image_two, "field 'mImageTwo'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'mContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageOne = null;
        target.mImageTwo = null;
        target.mTitle = null;
        target.mContent = null;

        // Clearing target is what makes any later unbind call throw.
        this.target = null;
    }
}
