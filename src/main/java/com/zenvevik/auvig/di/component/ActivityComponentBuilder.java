/*
 * The single step that turns an ActivityModule into an ActivityComponent. DaggerActivityComponent
 * implements it.
 */
package com.zenvevik.auvig.di.component;

import com.zenvevik.auvig.di.module.ActivityModule;

public interface ActivityComponentBuilder {
    ActivityComponent activityModule(ActivityModule activityModule);
}
