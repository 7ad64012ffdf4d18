/*
 * Shows a centered two-button dialog. The constructor stores the button labels, and onCreate
 * applies them after it inflates the layout and binds its views. A click on either button goes
 * through one shared click handler to the ChooseListener given to setChooseListener. That listener
 * must be set before the dialog can be clicked.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevik.auvig.R;

public class ChooseDialog extends Dialog{

    /**
     * Kept only so onCreate can inflate the layout with it.
     */
    private Context context;

    @BindView(R.id.dialog_ok)
    TextView mBtnOK;

    @BindView(R.id.dialog_cancel)
    TextView mBtnCancel;

    /**
     * Null until setChooseListener is called, and the click handler calls it without a null check.
     */
    private ChooseDialog.ChooseListener listener;
    private String okText;
    private String cancelText;

    public interface ChooseListener{
        void onOk();
        void onCancel();
    }

    public ChooseDialog(Context context, String okText, String cancelText) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;
        this.okText = okText;
        this.cancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose,null);
        setContentView(view);
        // Binding must come after setContentView, because the views are looked up in the content
        // just set.
        ButterKnife.bind(this);
        mBtnOK.setText(okText);
        mBtnCancel.setText(cancelText);
        mBtnOK.setOnClickListener(new ButtonClickListener());
        mBtnCancel.setOnClickListener(new ButtonClickListener());
        // Centers the window by reading its attributes, changing only the gravity and writing them
        // back, so other window settings are kept.
        Window window = getWindow();
        WindowManager.LayoutParams lp =window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public void setChooseListener(ChooseListener listener) {
        this.listener = listener;
    }

    private class ButtonClickListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            // Branches on the clicked view's id. Neither branch dismisses the dialog, so closing
            // it is up to the listener.
            switch (view.getId()){
                case R.id.dialog_cancel:
                    listener.onCancel();
                    break;
                case R.id.dialog_ok:
                    listener.onOk();
                    break;
            }
        }
    }

}
