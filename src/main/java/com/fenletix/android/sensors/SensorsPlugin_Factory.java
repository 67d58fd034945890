/*
 * Builds a SensorsPlugin from a Context and an NmeaService, then calls register on it before
 * returning, so every instance from get() has been registered. Each get() call obtains a fresh
 * value from both providers. The create overloads accept either javax.inject or Dagger providers.
 */
package com.fenletix.android.sensors;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SensorsPlugin_Factory implements Factory<SensorsPlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  public SensorsPlugin_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public SensorsPlugin get() {
    // Construction has to come before injectRegister, because register is called on the finished
    // instance. Calling newInstance alone returns a plugin that has not been registered.
    SensorsPlugin instance = newInstance(contextProvider.get(), nmeaServiceProvider.get());
    SensorsPlugin_MembersInjector.injectRegister(instance);
    return instance;
  }

  public static SensorsPlugin_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    return new SensorsPlugin_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider));
  }

  public static SensorsPlugin_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    return new SensorsPlugin_Factory(contextProvider, nmeaServiceProvider);
  }

  public static SensorsPlugin newInstance(Context context, NmeaService nmeaService) {
    return new SensorsPlugin(context, nmeaService);
  }
}
