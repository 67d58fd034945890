/*
 * Supplies a RelativeHumiditySensor. get() takes a Context and a SensorManager from their
 * providers, passes them to ApplicationModule.provideRelativeHumiditySensor, and then guards
 * against a null return.
 */
package com.fenletix.logbook.components.modules;

import android.content.Context;
import android.hardware.SensorManager;

import com.fenletix.android.commons.sensors.RelativeHumiditySensor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRelativeHumiditySensorFactory implements Factory<RelativeHumiditySensor> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Provider of the SensorManager. It is resolved only inside get(), never at construction.
   */
  private final Provider<SensorManager> sensorManagerProvider;

  public ApplicationModule_ProvideRelativeHumiditySensorFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<SensorManager> sensorManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public RelativeHumiditySensor get() {
    // Argument order fixes the lookup order: Context first, then SensorManager. Every call repeats
    // both lookups and the module call.
    return provideRelativeHumiditySensor(module, contextProvider.get(), sensorManagerProvider.get());
  }

  public static ApplicationModule_ProvideRelativeHumiditySensorFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<SensorManager> sensorManagerProvider) {
    // Equivalent to the constructor; the providers are stored, not resolved.
    return new ApplicationModule_ProvideRelativeHumiditySensorFactory(module, contextProvider, sensorManagerProvider);
  }

  public static RelativeHumiditySensor provideRelativeHumiditySensor(ApplicationModule instance,
      Context context, SensorManager sensorManager) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRelativeHumiditySensor(context, sensorManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
