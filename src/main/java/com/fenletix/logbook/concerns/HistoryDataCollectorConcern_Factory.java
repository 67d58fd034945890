/*
 * Produces HistoryDataCollectorConcern objects tied to an NmeaService and a PersistenceHelper,
 * both read from providers on each get(). The NMEA service is resolved first, and both values go
 * straight to the constructor through newInstance.
 */
package com.fenletix.logbook.concerns;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.services.NmeaService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryDataCollectorConcern_Factory implements Factory<HistoryDataCollectorConcern> {
  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public HistoryDataCollectorConcern_Factory(Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public HistoryDataCollectorConcern get() {
    // Nothing is cached here, so calling get() twice builds two collectors.
    return newInstance(nmeaServiceProvider.get(), persistenceHelperProvider.get());
  }

  public static HistoryDataCollectorConcern_Factory create(
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new HistoryDataCollectorConcern_Factory(nmeaServiceProvider, persistenceHelperProvider);
  }

  public static HistoryDataCollectorConcern newInstance(NmeaService nmeaService,
      PersistenceHelper persistenceHelper) {
    // newInstance takes resolved values rather than providers, so it can be called without a
    // Provider graph.
    return new HistoryDataCollectorConcern(nmeaService, persistenceHelper);
  }
}
