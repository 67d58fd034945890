/*
 * Builds CockpitPlugin instances from three providers of its constructor arguments. Each get()
 * call reads a Context, a CockpitTargetConcern and a CockpitSensor from those providers and passes
 * them to newInstance. It then calls CockpitPlugin_MembersInjector.injectRegister, so register()
 * runs on every plugin after the constructor finishes and before the object is handed out. The two
 * create overloads differ only in whether javax.inject providers are first adapted with
 * Providers.asDaggerProvider.
 */
package com.fenletix.logbook.feature.cockpit;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CockpitPlugin_Factory implements Factory<CockpitPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<CockpitTargetConcern> cockpitTargetConcernProvider;

  private final Provider<CockpitSensor> cockpitSensorProvider;

  public CockpitPlugin_Factory(Provider<Context> contextProvider,
      Provider<CockpitTargetConcern> cockpitTargetConcernProvider,
      Provider<CockpitSensor> cockpitSensorProvider) {
    this.contextProvider = contextProvider;
    this.cockpitTargetConcernProvider = cockpitTargetConcernProvider;
    this.cockpitSensorProvider = cockpitSensorProvider;
  }

  @Override
  public CockpitPlugin get() {
    CockpitPlugin instance = newInstance(contextProvider.get(), cockpitTargetConcernProvider.get(), cockpitSensorProvider.get());
    // The plugin is returned only after register() has been called on it, never straight from the
    // constructor.
    CockpitPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static CockpitPlugin_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CockpitTargetConcern> cockpitTargetConcernProvider,
      javax.inject.Provider<CockpitSensor> cockpitSensorProvider) {
    return new CockpitPlugin_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(cockpitTargetConcernProvider), Providers.asDaggerProvider(cockpitSensorProvider));
  }

  public static CockpitPlugin_Factory create(Provider<Context> contextProvider,
      Provider<CockpitTargetConcern> cockpitTargetConcernProvider,
      Provider<CockpitSensor> cockpitSensorProvider) {
    return new CockpitPlugin_Factory(contextProvider, cockpitTargetConcernProvider, cockpitSensorProvider);
  }

  /**
   * Performs construction only and skips the register() call that get() adds afterwards.
   */
  public static CockpitPlugin newInstance(Context context, CockpitTargetConcern cockpitTargetConcern,
      CockpitSensor cockpitSensor) {
    return new CockpitPlugin(context, cockpitTargetConcern, cockpitSensor);
  }
}
