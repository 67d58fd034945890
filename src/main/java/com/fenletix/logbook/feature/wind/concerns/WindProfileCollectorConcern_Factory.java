/*
 * Creates WindProfileCollectorConcern objects from four providers: a Context, the BatteryPlugin,
 * an NmeaService and a PersistenceHelper. The constructor keeps the providers, and get() reads
 * each one once and passes the values in that fixed order to newInstance, which calls the
 * concern's constructor. Unlike WindPlugin_Factory, there is no member injection step after
 * construction. Callers that hold javax.inject providers use the first create overload, which
 * wraps each provider with Providers.asDaggerProvider. The second overload takes Dagger providers
 * unchanged.
 */
package com.fenletix.logbook.feature.wind.concerns;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;
import com.fenletix.android.sensors.NmeaService;
import com.fenletix.logbook.feature.battery.BatteryPlugin;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WindProfileCollectorConcern_Factory implements Factory<WindProfileCollectorConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<BatteryPlugin> batteryPluginProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public WindProfileCollectorConcern_Factory(Provider<Context> contextProvider,
      Provider<BatteryPlugin> batteryPluginProvider, Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.batteryPluginProvider = batteryPluginProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public WindProfileCollectorConcern get() {
    // A new concern is built on every call, and whether the battery plugin or NMEA service is
    // shared depends on the providers passed in.
    return newInstance(contextProvider.get(), batteryPluginProvider.get(), nmeaServiceProvider.get(), persistenceHelperProvider.get());
  }

  public static WindProfileCollectorConcern_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BatteryPlugin> batteryPluginProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new WindProfileCollectorConcern_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(batteryPluginProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static WindProfileCollectorConcern_Factory create(Provider<Context> contextProvider,
      Provider<BatteryPlugin> batteryPluginProvider, Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new WindProfileCollectorConcern_Factory(contextProvider, batteryPluginProvider, nmeaServiceProvider, persistenceHelperProvider);
  }

  /**
   * This method is static so that callers who already have the dependencies can build the object
   * without a factory.
   */
  public static WindProfileCollectorConcern newInstance(Context context,
      BatteryPlugin batteryPlugin, NmeaService nmeaService, PersistenceHelper persistenceHelper) {
    return new WindProfileCollectorConcern(context, batteryPlugin, nmeaService, persistenceHelper);
  }
}
