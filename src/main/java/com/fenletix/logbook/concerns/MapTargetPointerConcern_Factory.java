/*
 * Dagger Factory for MapTargetPointerConcern. It holds providers for Context, NmeaService and
 * PersistenceHelper. Each get() resolves all three in that order and builds a fresh concern
 * through newInstance. create() and the constructor give the same factory.
 */
package com.fenletix.logbook.concerns;

import android.content.Context;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.services.NmeaService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapTargetPointerConcern_Factory implements Factory<MapTargetPointerConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MapTargetPointerConcern_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MapTargetPointerConcern get() {
    // Each call queries all three providers again and returns a new concern; repeated calls never
    // reuse an earlier one.
    return newInstance(contextProvider.get(), nmeaServiceProvider.get(), persistenceHelperProvider.get());
  }

  public static MapTargetPointerConcern_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapTargetPointerConcern_Factory(contextProvider, nmeaServiceProvider, persistenceHelperProvider);
  }

  // The three values go to the constructor by position, unchanged.
  public static MapTargetPointerConcern newInstance(Context context, NmeaService nmeaService,
      PersistenceHelper persistenceHelper) {
    return new MapTargetPointerConcern(context, nmeaService, persistenceHelper);
  }
}
