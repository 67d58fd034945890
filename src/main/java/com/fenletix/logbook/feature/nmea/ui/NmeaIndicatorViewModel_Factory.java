/*
 * Creates NmeaIndicatorViewModel instances for Dagger. get draws a Context and then an NmeaService
 * from the stored providers each time it runs and hands both to newInstance, which invokes the
 * constructor. Nothing is cached between calls.
 */
package com.fenletix.logbook.feature.nmea.ui;

import android.content.Context;

import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NmeaIndicatorViewModel_Factory implements Factory<NmeaIndicatorViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * This provider is asked for a fresh value on every get; any sharing of NmeaService comes from
   * the provider itself.
   */
  private final Provider<NmeaService> nmeaServiceProvider;

  public NmeaIndicatorViewModel_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public NmeaIndicatorViewModel get() {
    return newInstance(contextProvider.get(), nmeaServiceProvider.get());
  }

  /**
   * Converts both javax.inject providers with Providers.asDaggerProvider, so this overload ends in
   * the same constructor as the Dagger-provider overload.
   */
  public static NmeaIndicatorViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    return new NmeaIndicatorViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider));
  }

  public static NmeaIndicatorViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    return new NmeaIndicatorViewModel_Factory(contextProvider, nmeaServiceProvider);
  }

  /**
   * Constructor call that needs no providers, for code holding a Context and an NmeaService
   * already.
   */
  public static NmeaIndicatorViewModel newInstance(Context context, NmeaService nmeaService) {
    return new NmeaIndicatorViewModel(context, nmeaService);
  }
}
