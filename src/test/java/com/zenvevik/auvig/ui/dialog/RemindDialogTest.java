/*
 * Shows a RemindDialog in each mode from 0 to 5 and checks which of its four parts are visible.
 * Every mode gets the same two images, title and content, so only the mode decides the layout.
 */
package com.zenvevik.auvig.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zenvevik.auvig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemindDialogTest {

    @Test
    public void eachModeShowsItsParts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A table cell indexes this array: 0 gives VISIBLE and 1 gives GONE. For example, mode 1's
        // row {1, 0, 1, 0} expects the title gone, image one shown, image two gone and the content
        // shown.
        int[] shown = {View.VISIBLE, View.GONE};
        // title, image one, image two, content; mode 5 is any other value
        int[][] modes = {{1, 1, 1, 0}, {1, 0, 1, 0}, {1, 0, 0, 0}, {0, 1, 1, 0}, {0, 0, 1, 0}, {0, 0, 0, 0}};
        int[] parts = {R.id.dialog_title, R.id.dialog_image_one, R.id.dialog_image_two, R.id.dialog_content};
        for (int mode = 0; mode < modes.length; mode++) {
            RemindDialog dialog = new RemindDialog(activity, mode, R.mipmap.ic_auvi_headphone,
                    R.mipmap.ic_wifi_logo, "title", "content");
            dialog.show();
            assertTrue(dialog.isShowing());
            for (int part = 0; part < parts.length; part++) {
                assertEquals("mode " + mode + " part " + part,
                        shown[modes[mode][part]], dialog.findViewById(parts[part]).getVisibility());
            }
            // Each dialog is dismissed before the next mode is built, so the next mode's lookups
            // read only its own dialog.
            dialog.dismiss();
        }
    }
}
