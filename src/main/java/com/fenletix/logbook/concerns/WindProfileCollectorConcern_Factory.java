/*
 * Supplies WindProfileCollectorConcern objects. The factory stores providers for Context,
 * NmeaService and PersistenceHelper and reads them only when get() is called. It then hands the
 * three resolved values to newInstance, which calls the concern's constructor. create() is an
 * alias for the constructor.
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
public final class WindProfileCollectorConcern_Factory implements Factory<WindProfileCollectorConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public WindProfileCollectorConcern_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public WindProfileCollectorConcern get() {
    // Providers run left to right. If one fails, no concern is created, and each successful call
    // returns a new instance.
    return newInstance(contextProvider.get(), nmeaServiceProvider.get(), persistenceHelperProvider.get());
  }

  public static WindProfileCollectorConcern_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new WindProfileCollectorConcern_Factory(contextProvider, nmeaServiceProvider, persistenceHelperProvider);
  }

  // Parameters pass to the constructor by position, in the same order as in get().
  public static WindProfileCollectorConcern newInstance(Context context, NmeaService nmeaService,
      PersistenceHelper persistenceHelper) {
    return new WindProfileCollectorConcern(context, nmeaService, persistenceHelper);
  }
}
