/*
 * Fills ChooseDialog's two button fields from a root view and clears them on unbind. Unbind may
 * run only once per binding.
 */
package com.zenvevik.auvig.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvevik.auvig.R;

public class ChooseDialog_ViewBinding<T extends ChooseDialog> implements Unbinder {
    protected T target;

    public ChooseDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view is not a
        // TextView, and quotes the field name in the message.
        target.mBtnOK = Utils.findRequiredViewAsType(source, R.id.dialog_ok, "field 'mBtnOK'", TextView.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.dialog_cancel, "field 'mBtnCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here, because the first call sets target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBtnOK = null;
        target.mBtnCancel = null;

        this.target = null;
    }
}
