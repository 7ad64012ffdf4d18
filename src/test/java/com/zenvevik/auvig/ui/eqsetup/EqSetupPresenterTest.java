/*
 * Checks the presenter's two-way mapping between slider percent 0–100 and band level -12 to +12.
 * The pairs show where a fractional result is dropped.
 */
package com.zenvevik.auvig.ui.eqsetup;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EqSetupPresenterTest {

    @Test
    public void percentAndLevelMapOntoTheBandRange() {
        // No view is given, since the mapping methods are called directly.
        EqSetupPresenter presenter = new EqSetupPresenter(null);
        // On a linear scale 83% is 7.92, expected as 7. Likewise, level 8 is 83.3%, expected as
        // 83. So a round trip from 8 lands on 7.
        int[][] percentToLevel = {{0, -12}, {25, -6}, {50, 0}, {83, 7}, {100, 12}};
        for (int[] pair : percentToLevel) {
            assertEquals(pair[1], presenter.percentToLevel(pair[0]));
        }
        double[][] levelToPercent = {{-12, 0}, {-6, 25}, {0, 50}, {6, 75}, {8, 83}, {12, 100}};
        for (double[] pair : levelToPercent) {
            assertEquals((int) pair[1], presenter.levelToPercent(pair[0]));
        }
    }
}
