/*
 * Robolectric tests of LaunchActivity's startup path. Two seconds after setup begins, the activity
 * either asks for the runtime permissions it lacks or, when all are already held, starts
 * HomeActivity and finishes. launchAndWait drives the main looper to that moment and checks that
 * nothing fired early; both tests end with assertOpensHome.
 */
package com.zenvevik.auvig.ui.launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;

import com.zenvevik.auvig.ui.home.HomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Order matters: the first test compares this array element by element against the permissions
     * the activity actually requests.
     */
    private static final String[] RUNTIME = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};

    /**
     * Idles the main looper until 1999 ms after the time read before setup, so time spent inside
     * setup counts toward the wait; if setup took 40 ms, it idles 1959 ms. By then nothing may
     * have been requested or started, and the extra millisecond lets the delayed step run.
     */
    private static LaunchActivity launchAndWait() {
        long opened = SystemClock.uptimeMillis();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper())
                .idleFor(Duration.ofMillis(opened + 1999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(launch).getLastRequestedPermission());
        assertNull(shadowOf(launch).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        return launch;
    }

    private static void assertOpensHome(LaunchActivity launch) {
        assertEquals(HomeActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void asksForMissingPermissionsThenOpensHome() {
        LaunchActivity launch = launchAndWait();
        ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
        assertEquals(11000, request.requestCode);
        assertArrayEquals(RUNTIME, request.requestedPermissions);

        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so this
        // reports every permission as granted.
        int[] granted = new int[RUNTIME.length];
        launch.onRequestPermissionsResult(11000, RUNTIME, granted);
        assertOpensHome(launch);
    }

    @Test
    public void opensHomeWhenAllAreGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RUNTIME);
        LaunchActivity launch = launchAndWait();
        assertNull(shadowOf(launch).getLastRequestedPermission());
        assertOpensHome(launch);
    }
}
