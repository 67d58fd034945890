/*
 * Assembles an OrientationSensor from three injected inputs: a Context, a Display and a
 * SensorManager. Each comes from its own provider and is resolved only when get() runs. All three
 * are then passed to ApplicationModule.provideOrientationSensor. The result is checked so that a
 * null never reaches the injection site.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.Display;

import com.fenletix.android.commons.sensors.OrientationSensor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOrientationSensorFactory implements Factory<OrientationSensor> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Display provider whose value the module receives under the parameter name defaultDisplay.
   */
  private final Provider<Display> displayProvider;

  /**
   * Source of the SensorManager, passed as the last module argument.
   */
  private final Provider<SensorManager> sensorManagerProvider;

  public ApplicationModule_ProvideOrientationSensorFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<Display> displayProvider,
      Provider<SensorManager> sensorManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.displayProvider = displayProvider;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public OrientationSensor get() {
    // Providers are queried in argument order: Context, then Display, then SensorManager. Each
    // call repeats all three lookups and the module call.
    return provideOrientationSensor(module, contextProvider.get(), displayProvider.get(), sensorManagerProvider.get());
  }

  public static ApplicationModule_ProvideOrientationSensorFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<Display> displayProvider,
      Provider<SensorManager> sensorManagerProvider) {
    // Only stores the four arguments; no provider is touched yet.
    return new ApplicationModule_ProvideOrientationSensorFactory(module, contextProvider, displayProvider, sensorManagerProvider);
  }

  public static OrientationSensor provideOrientationSensor(ApplicationModule instance,
      Context context, Display defaultDisplay, SensorManager sensorManager) {
    // Throws NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.provideOrientationSensor(context, defaultDisplay, sensorManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
