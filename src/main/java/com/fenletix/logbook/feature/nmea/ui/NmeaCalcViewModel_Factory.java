/*
 * Builds NmeaCalcViewModel instances for Dagger from two stored providers. Each get call asks the
 * Context provider and then the NmeaService provider for a value. It passes both to newInstance,
 * which runs the constructor.
 */
package com.fenletix.logbook.feature.nmea.ui;

import android.content.Context;

import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NmeaCalcViewModel_Factory implements Factory<NmeaCalcViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  public NmeaCalcViewModel_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public NmeaCalcViewModel get() {
    return newInstance(contextProvider.get(), nmeaServiceProvider.get());
  }

  /**
   * Wraps each javax.inject provider as a Dagger Provider, so both create overloads yield the same
   * kind of factory.
   */
  public static NmeaCalcViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    return new NmeaCalcViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider));
  }

  public static NmeaCalcViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    return new NmeaCalcViewModel_Factory(contextProvider, nmeaServiceProvider);
  }

  /**
   * Plain constructor call with no provider involved, for callers that already hold both
   * dependencies.
   */
  public static NmeaCalcViewModel newInstance(Context context, NmeaService nmeaService) {
    return new NmeaCalcViewModel(context, nmeaService);
  }
}
