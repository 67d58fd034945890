/*
 * Builds WindProfileConcern objects, with the same dependencies as the collector factory: Context,
 * NmeaService and PersistenceHelper providers. Each get() resolves all three in that order and
 * creates a new concern through newInstance. create() and the constructor give the same factory.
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
public final class WindProfileConcern_Factory implements Factory<WindProfileConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  // The providers are stored without null checks, so a null one only shows up as a
  // NullPointerException when get() runs.
  public WindProfileConcern_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public WindProfileConcern get() {
    // Each call queries all three providers again and returns a new concern.
    return newInstance(contextProvider.get(), nmeaServiceProvider.get(), persistenceHelperProvider.get());
  }

  public static WindProfileConcern_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new WindProfileConcern_Factory(contextProvider, nmeaServiceProvider, persistenceHelperProvider);
  }

  public static WindProfileConcern newInstance(Context context, NmeaService nmeaService,
      PersistenceHelper persistenceHelper) {
    return new WindProfileConcern(context, nmeaService, persistenceHelper);
  }
}
