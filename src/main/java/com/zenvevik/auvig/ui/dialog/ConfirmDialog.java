/*
 * Shows a centered dialog with a title and one image that acts as the confirm button. The
 * constructor keeps the title until onCreate inflates the layout and binds the views. A tap on the
 * image then calls the ConfirmListener given to setConfirmListener.
 */
package com.zenvevik.auvig.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevik.auvig.R;

public class ConfirmDialog extends Dialog{

    private Context context;
    @BindView(R.id.dialog_title)
    TextView mTitle;

    @BindView(R.id.dialog_image_ok)
    ImageView mImageConfirm;

    private String title;
    /**
     * Stays null until setConfirmListener is called, so a tap before then fails with a
     * NullPointerException in the click handler.
     */
    private ConfirmDialog.ConfirmListener listener;

    public interface ConfirmListener{
        void onConfirm();
    }

    public ConfirmDialog(Context context, String title) {
        super(context,R.style.CustomDialogTheme);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm,null);
        setContentView(view);
        // Must follow setContentView, since the fields are found in that content.
        ButterKnife.bind(this);
        mTitle.setText(title);
        mImageConfirm.setOnClickListener(new ImageClickListener());
        Window window = getWindow();
        WindowManager.LayoutParams lp =window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    private class ImageClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Only the confirm image is given this handler, so the id check always matches here.
            // Nothing in it dismisses the dialog.
            if(view.getId() == R.id.dialog_image_ok){
                listener.onConfirm();
            }
        }
    }

}
