package com.zenvevik.auvig.di.module;

import android.app.Activity;

/**
 * A module for activity-scoped dependencies.
 */
public class ActivityModule {

    /**
     * The activity argument is not stored, so this module holds no state.
     */
    public ActivityModule(Activity activity) {
    }
}
