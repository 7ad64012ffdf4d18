/*
 * Wires presenters and the device adapter into screen activities, using a DataManager taken from
 * an AppComponent. Builder requires that AppComponent. BluetoothPresenter, DeviceInfoPresenter and
 * EqSetupPresenter are wrapped in DoubleCheck once per instance, so every ActivityComponentImpl
 * from the same instance shares them. LaunchPresenter, StatusPresenter, MenuPresenter and
 * BtDevicesAdapter are created anew on each injection. Each activityModule call returns a fresh
 * ActivityComponentImpl, and the module is only null-checked.
 */
package com.zenvevik.auvig.di.component;

import com.zenvevik.auvig.di.module.ActivityModule;
import com.zenvevik.auvig.data.DataManager;
import com.zenvevik.auvig.ui.adapter.BtDevicesAdapter;
import com.zenvevik.auvig.ui.adapter.BtDevicesAdapter_Factory;
import com.zenvevik.auvig.ui.deviceinfo.DeviceInfoActivity;
import com.zenvevik.auvig.ui.deviceinfo.DeviceInfoActivity_MembersInjector;
import com.zenvevik.auvig.ui.deviceinfo.DeviceInfoPresenter;
import com.zenvevik.auvig.ui.deviceinfo.DeviceInfoPresenter_Factory;
import com.zenvevik.auvig.ui.eqsetup.EQSetupActivity;
import com.zenvevik.auvig.ui.eqsetup.EQSetupActivity_MembersInjector;
import com.zenvevik.auvig.ui.eqsetup.EqSetupPresenter;
import com.zenvevik.auvig.ui.eqsetup.EqSetupPresenter_Factory;
import com.zenvevik.auvig.ui.home.BluetoothPresenter;
import com.zenvevik.auvig.ui.home.BluetoothPresenter_Factory;
import com.zenvevik.auvig.ui.home.HomeActivity;
import com.zenvevik.auvig.ui.home.HomeActivity_MembersInjector;
import com.zenvevik.auvig.ui.launch.LaunchActivity;
import com.zenvevik.auvig.ui.launch.LaunchActivity_MembersInjector;
import com.zenvevik.auvig.ui.launch.LaunchPresenter;
import com.zenvevik.auvig.ui.launch.LaunchPresenter_Factory;
import com.zenvevik.auvig.ui.menu.MenuActivity;
import com.zenvevik.auvig.ui.menu.MenuActivity_MembersInjector;
import com.zenvevik.auvig.ui.menu.MenuPresenter;
import com.zenvevik.auvig.ui.menu.MenuPresenter_Factory;
import com.zenvevik.auvig.ui.status.StatusActivity;
import com.zenvevik.auvig.ui.status.StatusActivity_MembersInjector;
import com.zenvevik.auvig.ui.status.StatusPresenter;
import com.zenvevik.auvig.ui.status.StatusPresenter_Factory;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponentBuilder {
  /**
   * Not cached here. Each get asks the AppComponent again.
   */
  private Provider<DataManager> dataManagerProvider;
  /**
   * Supplies BluetoothPresenter, which is injected into HomeActivity.
   */
  private Provider<BluetoothPresenter> homePresenterProvider;
  private Provider<DeviceInfoPresenter> deviceInfoPresenterProvider;
  private Provider<EqSetupPresenter> eqSetupPresenterProvider;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * dataManagerProvider is assigned first because the three presenter factories below capture it.
   */
  private void initialize(final Builder builder) {

    this.dataManagerProvider = new Factory<DataManager>() {
      // Captures the AppComponent at initialization time.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DataManager get() {
        // A null DataManager from the AppComponent throws a NullPointerException with this message
        // instead of being injected.
        return Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // The first get creates the presenter. Later gets return that same object, using DoubleCheck's
    // double-checked locking.
    this.homePresenterProvider = DoubleCheck.provider(BluetoothPresenter_Factory.create(
        MembersInjectors.<BluetoothPresenter>noOp(), dataManagerProvider));

    this.deviceInfoPresenterProvider = DoubleCheck.provider(DeviceInfoPresenter_Factory.create(
        MembersInjectors.<DeviceInfoPresenter>noOp(), dataManagerProvider));

    this.eqSetupPresenterProvider = DoubleCheck.provider(EqSetupPresenter_Factory.create(
        MembersInjectors.<EqSetupPresenter>noOp(), dataManagerProvider));
  }

  @Override
  public ActivityComponent activityModule(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  private final class ActivityComponentImpl implements ActivityComponent {
    private Provider<LaunchPresenter> launchPresenterProvider;
    private MembersInjector<LaunchActivity> launchActivityInjector;
    private Provider<StatusPresenter> statusPresenterProvider;
    private MembersInjector<StatusActivity> statusActivityInjector;
    private Provider<BtDevicesAdapter> btDevicesAdapterProvider;
    private MembersInjector<HomeActivity> homeActivityInjector;
    private MembersInjector<DeviceInfoActivity> deviceInfoActivityInjector;
    private MembersInjector<EQSetupActivity> eqSetupActivityInjector;
    private Provider<MenuPresenter> menuPresenterProvider;
    private MembersInjector<MenuActivity> menuActivityInjector;

    private ActivityComponentImpl(ActivityModule activityModule) {
      // A null module throws here. The module is not used beyond this check.
      Preconditions.checkNotNull(activityModule);
      initialize();
    }

    private void initialize() {
      // Unscoped, so each LaunchActivity injection gets a new LaunchPresenter that shares the
      // DataManager.
      this.launchPresenterProvider = LaunchPresenter_Factory.create(
          MembersInjectors.<LaunchPresenter>noOp(), DaggerActivityComponent.this.dataManagerProvider);
      this.launchActivityInjector = LaunchActivity_MembersInjector.create(launchPresenterProvider);
      this.statusPresenterProvider = StatusPresenter_Factory.create(
          MembersInjectors.<StatusPresenter>noOp(),
          DaggerActivityComponent.this.dataManagerProvider);
      this.statusActivityInjector =
          StatusActivity_MembersInjector.create(statusPresenterProvider);

      // A new adapter for each HomeActivity injection, even though its BluetoothPresenter is
      // shared.
      this.btDevicesAdapterProvider = BtDevicesAdapter_Factory.create(MembersInjectors.<BtDevicesAdapter>noOp());
      // The provider order must match the parameter order of HomeActivity_MembersInjector.create.
      this.homeActivityInjector = HomeActivity_MembersInjector.create(homePresenterProvider, btDevicesAdapterProvider);
      this.deviceInfoActivityInjector = DeviceInfoActivity_MembersInjector.create(deviceInfoPresenterProvider);
      this.eqSetupActivityInjector = EQSetupActivity_MembersInjector.create(eqSetupPresenterProvider);

      this.menuPresenterProvider = MenuPresenter_Factory.create(
          MembersInjectors.<MenuPresenter>noOp(), DaggerActivityComponent.this.dataManagerProvider);
      this.menuActivityInjector = MenuActivity_MembersInjector.create(menuPresenterProvider);
    }

    @Override
    public void inject(LaunchActivity activity) {
      // Sets the activity's injected fields from the providers built in initialize.
      launchActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(StatusActivity activity) {
      statusActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(HomeActivity activity) {
      homeActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(DeviceInfoActivity activity) {
      deviceInfoActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(EQSetupActivity activity) {
      eqSetupActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(MenuActivity activity) {
      menuActivityInjector.injectMembers(activity);
    }
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ActivityComponentBuilder build() {
      // Building without an AppComponent fails here, before any provider exists.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected at once rather than at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
