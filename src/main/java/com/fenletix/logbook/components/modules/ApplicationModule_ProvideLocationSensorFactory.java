/*
 * Produces a LocationSensor from a Context and a LocationManager. Both are resolved from their
 * providers and passed to ApplicationModule.provideLocationSensor, which must return non-null.
 * Because the LocationManager is itself an injected input, this factory cannot produce anything
 * unless locationManagerProvider can supply one.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;
import android.location.LocationManager;

import com.fenletix.android.commons.sensors.LocationSensor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLocationSensorFactory implements Factory<LocationSensor> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the LocationManager handed to the module as its second argument.
   */
  private final Provider<LocationManager> locationManagerProvider;

  public ApplicationModule_ProvideLocationSensorFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public LocationSensor get() {
    // Both providers are queried on each call, Context before LocationManager, and the module runs
    // afterwards.
    return provideLocationSensor(module, contextProvider.get(), locationManagerProvider.get());
  }

  public static ApplicationModule_ProvideLocationSensorFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider) {
    // Same effect as the constructor; no lookup happens yet.
    return new ApplicationModule_ProvideLocationSensorFactory(module, contextProvider, locationManagerProvider);
  }

  public static LocationSensor provideLocationSensor(ApplicationModule instance, Context context,
      LocationManager locationManager) {
    // A null from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLocationSensor(context, locationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
