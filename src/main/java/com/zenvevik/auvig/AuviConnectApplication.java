/*
 * Holds the process-wide application object, the lazily built app-level dependency component, and
 * a list of registered activities that exitApp finishes before ending the process. Activities must
 * call registerActivity and unregisterActivity themselves, because the list only holds what they
 * add. getInstance returns the object that onCreate stored.
 */
package com.zenvevik.auvig;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.zenvevik.auvig.di.module.AppModule;
import com.zenvevik.auvig.di.component.AppComponent;
import com.zenvevik.auvig.di.component.DaggerAppComponent;

import java.util.ArrayList;
import java.util.List;

public class AuviConnectApplication extends Application {

    /**
     * Null until the first getAppComponent call builds it; after that, the same component is
     * returned every time.
     */
    AppComponent appComponent;

    private List<Activity> activities = new ArrayList<Activity>();
    private static AuviConnectApplication instance;

    public static AuviConnectApplication from(Context context){
        return (AuviConnectApplication) context.getApplicationContext();
    }

    /**
     * The running application, set in onCreate; a new object only when called before that.
     */
    public static synchronized AuviConnectApplication getInstance() {
        if (null == instance) {
            instance = new AuviConnectApplication();
        }
        return instance;
    }

    public AppComponent getAppComponent() {
        // The null check is not synchronized, so the component is built once per object only when
        // calls come from a single thread.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(this))
                    .build();
        }

        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Replaces any placeholder object that getInstance created before onCreate, so later
        // callers get the real application.
        instance = this;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    //application的finishActivity
    public void registerActivity(Activity activity) {
        activities.add(activity);
    }

    public void unregisterActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The finally block runs System.exit(0) even when finishing an activity throws, so the process
     * ends in every case.
     */
    public void exitApp() {
        try {
            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }

}
