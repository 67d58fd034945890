/*
 * Builds MapTripRouteConcern objects from three providers: the context, the NMEA service and the
 * persistence helper. get() reads each provider and passes the values to newInstance, so every
 * call yields a new concern. Any sharing per fragment has to come from whatever holds this
 * factory.
 */
package com.fenletix.logbook.feature.trip;

import android.content.Context;

import com.fenletix.android.commons.model.realm.PersistenceHelper;
import com.fenletix.logbook.services.NmeaService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.fenletix.android.commons.annotations.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapTripRouteConcern_Factory implements Factory<MapTripRouteConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MapTripRouteConcern_Factory(Provider<Context> contextProvider, Provider<NmeaService> nmeaServiceProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MapTripRouteConcern get() {
    return newInstance(contextProvider.get(), nmeaServiceProvider.get(), persistenceHelperProvider.get());
  }

  // This overload takes javax.inject providers and wraps each one as a Dagger provider before
  // building the same factory.
  public static MapTripRouteConcern_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NmeaService> nmeaServiceProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapTripRouteConcern_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static MapTripRouteConcern_Factory create(Provider<Context> contextProvider, Provider<NmeaService> nmeaServiceProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapTripRouteConcern_Factory(contextProvider, nmeaServiceProvider, persistenceHelperProvider);
  }

  // Constructs the concern directly from ready values, without any provider. get() delegates here
  // after reading its providers.
  public static MapTripRouteConcern newInstance(Context context, NmeaService nmeaService, PersistenceHelper persistenceHelper) {
    return new MapTripRouteConcern(context, nmeaService, persistenceHelper);
  }
}
