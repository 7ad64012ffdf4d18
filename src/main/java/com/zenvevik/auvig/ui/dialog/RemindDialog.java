/*
 * Shows a centered message dialog built from a mode number, two image resource ids, a title and a
 * content text, all kept in fields until onCreate. There the layout is inflated and bound, and
 * updateVisibility hides views according to the mode. Only after that are the images and texts
 * filled in, and hidden views still receive their values. The class sets up no buttons or
 * listeners of its own.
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

public class RemindDialog extends Dialog{

    private Context context;

    @BindView(R.id.dialog_image_one)
    ImageView mImageOne;

    @BindView(R.id.dialog_image_two)
    ImageView mImageTwo;

    @BindView(R.id.dialog_title)
    TextView mTitle;

    @BindView(R.id.dialog_content)
    TextView mContent;

    /**
     * Read only by updateVisibility. Values 0 to 4 hide views, and any other value leaves every
     * view as the layout declares it.
     */
    private int mode;
    private int imageOneRes;
    private int imageTwoRes;
    private String title;
    private String content;

    public RemindDialog(Context context, int mode, int imageOneRes, int imageTwoRes, String title, String content) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;
        this.mode = mode;
        this.imageOneRes = imageOneRes;
        this.imageTwoRes = imageTwoRes;
        this.title = title;
        this.content = content;
    }

    // The mode decides which of title and images are hidden.
    private void updateVisibility(){
        switch (mode){
            case 0:
                mTitle.setVisibility(View.GONE);
                mImageOne.setVisibility(View.GONE);
                mImageTwo.setVisibility(View.GONE);
                break;
            case 1:
                mTitle.setVisibility(View.GONE);
                mImageTwo.setVisibility(View.GONE);
                break;
            case 2:
                mTitle.setVisibility(View.GONE);
                break;
            case 3:
                mImageOne.setVisibility(View.GONE);
                mImageTwo.setVisibility(View.GONE);
                break;
            case 4:
                mImageTwo.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remind,null);
        setContentView(view);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it works on the bound view fields.
        updateVisibility();
        mImageOne.setImageResource(imageOneRes);
        mImageTwo.setImageResource(imageTwoRes);
        mTitle.setText(title);
        mContent.setText(content);
        Window window = getWindow();
        WindowManager.LayoutParams lp =window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

}
