/*
 * Starts the app the way a launcher would and records each screen it reaches. The test grants
 * every permission the manifest requests, turns on the Bluetooth adapter and the GPS provider,
 * resolves the launcher activity from the package manager and builds it. It then advances the main
 * looper two seconds to find the activity started next, and builds that one too. show draws each
 * activity's window into a PNG named after the activity class. There are no assertions, so the
 * test fails only if a step throws.
 */
package com.zenvevik.auvig;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its Robolectric host (mvn test -Dtest=AppStart): opens the launcher activity
 * on a phone ready for headphones, follows it to the home screen and writes a screenshot of each
 * screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The system grants the install-time permissions, the user the runtime ones.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(
                app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // get(0) takes the first match and throws if the manifest declares no launcher activity.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> launch =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup runs the lifecycle from create through visible, so the window is laid out and has
        // a size before show draws it.
        Activity launchActivity = Robolectric.buildActivity(launch, launcher).setup().get();
        show(launchActivity);

        // Advances the paused main looper by two seconds of fake time, running everything posted
        // with a delay up to then. If the launch screen started nothing by that point, next would
        // be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(launchActivity).getNextStartedActivity();
        Class<? extends Activity> home =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The home activity is built from the exact Intent the launch screen started, so its
        // extras reach onCreate.
        show(Robolectric.buildActivity(home, next).setup().get());
    }

    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("opened " + name);
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. Under NATIVE graphics mode, draw
        // renders real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory. A second screen with the same
        // simple class name overwrites the first file.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
