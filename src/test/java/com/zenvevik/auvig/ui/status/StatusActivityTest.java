package com.zenvevik.auvig.ui.status;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {

    @Test
    public void isInjectedAndAttached() {
        StatusActivity status = Robolectric.buildActivity(StatusActivity.class).setup().get();
        assertSame(status, status.presenter.getView());
    }
}
