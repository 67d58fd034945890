/*
 * Implements ActivityComponent by forwarding every dependency lookup to a parent
 * ApplicationComponent supplied through the Builder. Most accessors wrap the parent's result in
 * Preconditions.checkNotNull, which throws a NullPointerException with the given message if the
 * parent returns null. The OkHttp, Apollo, Retrofit, auth and synchronization accessors pass the
 * parent's value through unchecked, so they can return null. inject(MainActivity) fills five
 * members of the activity, while inject(StartupActivity) does nothing. The parent reference is the
 * only state, so every call asks the parent again and nothing is cached here.
 */
package com.fenletix.logbook.components;

import android.accounts.AccountManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.apollographql.apollo.ApolloClient;
import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.android.commons.net.AuthNetworkService;
import com.fenletix.android.commons.sensors.LightSensor;
import com.fenletix.android.commons.sensors.LocationSensor;
import com.fenletix.android.commons.sensors.OrientationSensor;
import com.fenletix.android.commons.sensors.PressureSensor;
import com.fenletix.android.commons.sensors.RelativeHumiditySensor;
import com.fenletix.android.commons.sensors.TemperatureSensor;
import com.fenletix.android.commons.support.WeakApplicationContext;
import com.fenletix.logbook.activities.MainActivity;
import com.fenletix.logbook.activities.MainActivity_MembersInjector;
import com.fenletix.android.splash_screen.StartupActivity;
import com.fenletix.logbook.components.modules.ActivityModule;
import com.fenletix.logbook.net.SynchronizationNetworkService;
import com.fenletix.logbook.services.NmeaService;
import com.fenletix.logbook.support.ApplicationAccount;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerActivityComponent implements ActivityComponent {
  // The only state. Build checks it is non-null before the constructor runs, and it never changes
  // afterwards.
  private final ApplicationComponent applicationComponent;

  // Private, so the only way to get an instance is Builder.build, which rejects a missing parent
  // first.
  private DaggerActivityComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  // Calling this is a no-op, so a StartupActivity receives nothing from this component.
  @Override
  public void inject(StartupActivity splashScreenActivity) {
    // This component does not have any @Inject members
  }

  @Override
  public ApplicationAccount account() {
    // If the parent hands back null, this fails at once with a NullPointerException. The null
    // never reaches the caller. Every checked accessor below follows the same pattern.
    return Preconditions.checkNotNull(applicationComponent.account(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context applicationContext() {
    return Preconditions.checkNotNull(applicationComponent.applicationContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WeakApplicationContext weakApplicationContext() {
    return Preconditions.checkNotNull(applicationComponent.weakApplicationContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Display defaultDisplay() {
    return Preconditions.checkNotNull(applicationComponent.defaultDisplay(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AccountManager accountManager() {
    return Preconditions.checkNotNull(applicationComponent.accountManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager connectivityManager() {
    return Preconditions.checkNotNull(applicationComponent.connectivityManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public InputMethodManager inputMethodManager() {
    return Preconditions.checkNotNull(applicationComponent.inputMethodManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationManager locationManager() {
    return Preconditions.checkNotNull(applicationComponent.locationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotificationManager notificationManager() {
    return Preconditions.checkNotNull(applicationComponent.notificationManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WifiManager wifiManager() {
    return Preconditions.checkNotNull(applicationComponent.wifiManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public WindowManager windowManager() {
    return Preconditions.checkNotNull(applicationComponent.windowManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SensorManager sensorManager() {
    return Preconditions.checkNotNull(applicationComponent.sensorManager(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LightSensor lightSensor() {
    return Preconditions.checkNotNull(applicationComponent.lightSensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationSensor locationSensor() {
    return Preconditions.checkNotNull(applicationComponent.locationSensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OrientationSensor orientationSensor() {
    return Preconditions.checkNotNull(applicationComponent.orientationSensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PressureSensor pressureSensor() {
    return Preconditions.checkNotNull(applicationComponent.pressureSensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RelativeHumiditySensor relativeHumiditySensor() {
    return Preconditions.checkNotNull(applicationComponent.relativeHumiditySensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public TemperatureSensor temperatureSensor() {
    return Preconditions.checkNotNull(applicationComponent.temperatureSensor(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PersistenceHelper persistenceHelper() {
    return Preconditions.checkNotNull(applicationComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NmeaService nmeaService() {
    return Preconditions.checkNotNull(applicationComponent.nmeaService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public OkHttpClient okHttpClient() {
    // Unlike the accessors above, this has no null check. It returns whatever the parent gives,
    // null included, and so do the four network accessors that follow.
    return applicationComponent.okHttpClient();
  }

  @Override
  public ApolloClient apolloClient() {
    return applicationComponent.apolloClient();
  }

  @Override
  public Retrofit retrofit() {
    return applicationComponent.retrofit();
  }

  @Override
  public AuthNetworkService authNetworkService() {
    return applicationComponent.authNetworkService();
  }

  @Override
  public SynchronizationNetworkService synchronizationNetworkService() {
    return applicationComponent.synchronizationNetworkService();
  }

  // Sets the activity's members in this order: NMEA service, account, persistence helper, light
  // sensor, then the Apollo client. The first four get the same null check as their accessors, so
  // a null from the parent stops injection partway. Members set before the failure stay set. The
  // return value is ignored by inject.
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectNmeaService(instance, Preconditions.checkNotNull(applicationComponent.nmeaService(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectAccount(instance, Preconditions.checkNotNull(applicationComponent.account(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectPersistenceHelper(instance, Preconditions.checkNotNull(applicationComponent.persistenceHelper(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectLightSensor(instance, Preconditions.checkNotNull(applicationComponent.lightSensor(), "Cannot return null from a non-@Nullable component method"));
    // The Apollo client is not null-checked, matching apolloClient(), and it is set through a
    // setter rather than a field.
    MainActivity_MembersInjector.injectSetApolloClient(instance, applicationComponent.apolloClient());
    return instance;
  }

  // Collects the parent component before construction. A builder can call build more than once,
  // and each call yields a new component over the same parent.
  public static final class Builder {
    /**
     * Stays null until applicationComponent(...) is called, and build refuses to proceed while it
     * is null.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // A null module is still rejected, even though the argument is dropped afterwards and has no
      // effect on the component.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument fails here, before build. Calling this again replaces the earlier parent.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ActivityComponent build() {
      // Throws an IllegalStateException naming ApplicationComponent if the parent was never set,
      // so a component without a parent cannot exist.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Each build creates a new component. Components built from the same parent share it, and
      // through it whatever objects it returns.
      return new DaggerActivityComponent(applicationComponent);
    }
  }
}
