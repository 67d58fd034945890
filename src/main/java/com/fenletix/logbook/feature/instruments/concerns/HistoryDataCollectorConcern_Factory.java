/*
 * Builds HistoryDataCollectorConcern objects by constructor injection, passing in a BatteryPlugin,
 * an NmeaService and a PersistenceHelper obtained from three providers. There is no member
 * injection step, so the object is complete once its constructor returns. The javax.inject create
 * overload wraps its providers with Providers.asDaggerProvider and the other keeps them unchanged,
 * and both yield the same factory.
 */
package com.fenletix.logbook.feature.instruments.concerns;

import com.fenletix.android.persistence.PersistenceHelper;
import com.fenletix.android.sensors.NmeaService;
import com.fenletix.logbook.feature.battery.BatteryPlugin;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HistoryDataCollectorConcern_Factory implements Factory<HistoryDataCollectorConcern> {
  private final Provider<BatteryPlugin> batteryPluginProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public HistoryDataCollectorConcern_Factory(Provider<BatteryPlugin> batteryPluginProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.batteryPluginProvider = batteryPluginProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public HistoryDataCollectorConcern get() {
    // Arguments are evaluated left to right, so the BatteryPlugin is requested first, then the
    // NmeaService, then the PersistenceHelper. A provider that throws stops the call before the
    // later ones run. Each get() repeats all three lookups and constructs a new collector, so
    // whether collectors share dependencies depends on each binding's scope.
    return newInstance(batteryPluginProvider.get(), nmeaServiceProvider.get(), persistenceHelperProvider.get());
  }

  public static HistoryDataCollectorConcern_Factory create(
      javax.inject.Provider<BatteryPlugin> batteryPluginProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new HistoryDataCollectorConcern_Factory(Providers.asDaggerProvider(batteryPluginProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static HistoryDataCollectorConcern_Factory create(Provider<BatteryPlugin> batteryPluginProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new HistoryDataCollectorConcern_Factory(batteryPluginProvider, nmeaServiceProvider, persistenceHelperProvider);
  }

  public static HistoryDataCollectorConcern newInstance(BatteryPlugin batteryPlugin,
      NmeaService nmeaService, PersistenceHelper persistenceHelper) {
    return new HistoryDataCollectorConcern(batteryPlugin, nmeaService, persistenceHelper);
  }
}
