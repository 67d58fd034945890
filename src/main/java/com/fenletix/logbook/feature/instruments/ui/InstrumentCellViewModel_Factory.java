/*
 * Builds InstrumentCellViewModel instances for Dagger from three providers. Each get() fetches a
 * Context, an NmeaService and a PersistenceHelper and hands them to newInstance, which calls the
 * constructor with them in that order. The two static create overloads differ only in provider
 * type: javax.inject providers are first wrapped with Providers.asDaggerProvider, while Dagger
 * providers are stored as they are.
 */
package com.fenletix.logbook.feature.instruments.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;
import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class InstrumentCellViewModel_Factory implements Factory<InstrumentCellViewModel> {
  // All three providers are consulted afresh on each get(); any sharing of instances comes from
  // how each provider is scoped.
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public InstrumentCellViewModel_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public InstrumentCellViewModel get() {
    return newInstance(contextProvider.get(), nmeaServiceProvider.get(), persistenceHelperProvider.get());
  }

  public static InstrumentCellViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new InstrumentCellViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static InstrumentCellViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new InstrumentCellViewModel_Factory(contextProvider, nmeaServiceProvider, persistenceHelperProvider);
  }

  // This static entry point lets callers that already hold the three dependencies build a view
  // model without creating a factory instance.
  public static InstrumentCellViewModel newInstance(Context context, NmeaService nmeaService,
      PersistenceHelper persistenceHelper) {
    return new InstrumentCellViewModel(context, nmeaService, persistenceHelper);
  }
}
