package com.zenvevik.auvig.common.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenvevik.auvig.AuviConnectApplication;
import com.zenvevik.auvig.di.component.ActivityComponent;
import com.zenvevik.auvig.di.component.ActivityComponentBuilder;
import com.zenvevik.auvig.di.component.DaggerActivityComponent;
import com.zenvevik.auvig.di.module.ActivityModule;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;

/**
 * Base activity that provides an ActivityComponent to its subclasses through
 * {@link #getComponent()}. The component it is created from is cached by activity id so that it
 * survives configuration changes.
 */
@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

  private static final AtomicLong nextActivityId = new AtomicLong(0);
  /**
   * Static, so it is shared by every activity and keyed by activity id. It is only touched from
   * lifecycle callbacks on the main thread.
   */
  private static final Map<Long, ActivityComponentBuilder> componentCache = new HashMap<>();

  private ActivityComponent component;
  private long activityId;

  @SuppressWarnings("deprecation")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Create the ActivityComponent, which is used by subclasses for injection.
    // Reuse the old ConfigPersistentComponent instance on configuration changes.
    activityId = savedInstanceState != null
            ? savedInstanceState.getLong("KEY_ACTIVITY_ID")
            : nextActivityId.getAndIncrement();

    ActivityComponentBuilder configurationComponent;
    // A restored id with no cache entry, as after the process was recreated, gets a fresh
    // component under that same id.
    if (!componentCache.containsKey(activityId)) {
      Timber.i("Creating new ConfigPersistentComponent id=%d", activityId);
      configurationComponent = DaggerActivityComponent.builder()
              .appComponent(AuviConnectApplication.from(this).getAppComponent())
              .build();
      componentCache.put(activityId, configurationComponent);
    } else {
      Timber.i("Reusing ConfigPersistentComponent id=%d", activityId);
      configurationComponent = componentCache.get(activityId);
    }
    // A new ActivityModule is bound every time because the activity instance is new even when the
    // builder is reused.
    component = configurationComponent.activityModule(new ActivityModule(this));
  }

  @SuppressLint("NewApi")
  @Override
  protected void onDestroy() {
    // Keep the entry across rotation so the recreated activity finds it. Otherwise remove it so
    // the map does not grow forever.
    if (!isChangingConfigurations()) {
      Timber.i("Clearing ConfigPersistentComponent id=%d", activityId);
      componentCache.remove(activityId);
    }
    // Each screen registers with the application in onCreate; a destroyed one is let go here.
    AuviConnectApplication.getInstance().unregisterActivity(this);
    super.onDestroy();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // onCreate reads this back to find the same cache entry after recreation.
    outState.putLong("KEY_ACTIVITY_ID", activityId);
  }

  public ActivityComponent getComponent() {
    return component;
  }

}
