/*
 * Builds CompassPartViewModel instances for Dagger. Each get() call pulls a Context and an
 * NmeaService from the two stored providers and passes them to newInstance, which calls the
 * view-model constructor. The static create overloads build the factory from javax.inject
 * providers, wrapped through Providers.asDaggerProvider, or from Dagger providers directly.
 */
package com.fenletix.logbook.feature.instruments.ui;

import android.content.Context;

import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CompassPartViewModel_Factory implements Factory<CompassPartViewModel> {
  // Both providers are asked again on every get(), so whether instances are shared depends on each
  // provider's own scoping.
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  public CompassPartViewModel_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public CompassPartViewModel get() {
    // Context is fetched before NmeaService, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), nmeaServiceProvider.get());
  }

  public static CompassPartViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    return new CompassPartViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider));
  }

  public static CompassPartViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    return new CompassPartViewModel_Factory(contextProvider, nmeaServiceProvider);
  }

  public static CompassPartViewModel newInstance(Context context, NmeaService nmeaService) {
    return new CompassPartViewModel(context, nmeaService);
  }
}
