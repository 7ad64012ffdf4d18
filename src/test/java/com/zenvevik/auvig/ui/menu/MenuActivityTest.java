/*
 * Checks the menu flow end to end. The home screen's menu icon starts MenuActivity, each of five
 * menu links fires an ACTION_VIEW intent for its own address, and the menu's own icon finishes it.
 */
package com.zenvevik.auvig.ui.menu;

import static com.zenvevik.auvig.Headphones.phone;
import static com.zenvevik.auvig.Headphones.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvevik.auvig.R;
import com.zenvevik.auvig.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void opensFromHomeAndEachLinkViewsItsAddress() {
        phone(true, true);
        HomeActivity home = startHome();
        home.findViewById(R.id.menu_ic).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), opened.getComponent().getClassName());
        // The menu is built from the intent that home actually sent, so it starts the way a real
        // launch from home would.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, opened).setup().get();

        // Links and addresses are parallel arrays: the view at index i must open the address at
        // the same index.
        int[] links = {R.id.txt_auvi_com, R.id.effect_360_surround, R.id.effect_footstep,
                R.id.effect_game, R.id.effect_3d_audio};
        String[] addresses = {"https://www.company.example", "https://youtu.be/gmFOJRyNi_I",
                "https://youtu.be/_10mDRdIKqo", "https://youtu.be/oVXFpbpNQDc",
                "https://youtu.be/VnzIIhLNHqg"};
        for (int i = 0; i < links.length; i++) {
            menu.findViewById(links[i]).performClick();
            // Reading the next started intent removes it from the shadow's queue, so each pass
            // sees only the intent from its own click.
            Intent view = shadowOf(menu).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(addresses[i], view.getDataString());
        }

        menu.findViewById(R.id.menu_ic).performClick();
        assertTrue(menu.isFinishing());
    }
}
