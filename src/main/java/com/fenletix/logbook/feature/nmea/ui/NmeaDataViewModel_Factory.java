/*
 * Supplies NmeaDataViewModel instances to Dagger. On every call, get reads a Context and then an
 * NmeaService from the stored providers and hands them to newInstance, which calls the
 * constructor.
 */
package com.fenletix.logbook.feature.nmea.ui;

import android.content.Context;

import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NmeaDataViewModel_Factory implements Factory<NmeaDataViewModel> {
  /**
   * This provider is queried again on each get, so whether contexts are shared depends on the
   * provider passed in.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  public NmeaDataViewModel_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public NmeaDataViewModel get() {
    return newInstance(contextProvider.get(), nmeaServiceProvider.get());
  }

  /**
   * Overload for javax.inject providers; each one is converted with Providers.asDaggerProvider
   * before the factory stores it.
   */
  public static NmeaDataViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    return new NmeaDataViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider));
  }

  public static NmeaDataViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    return new NmeaDataViewModel_Factory(contextProvider, nmeaServiceProvider);
  }

  /**
   * Builds the view model directly from values already in hand, bypassing the providers.
   */
  public static NmeaDataViewModel newInstance(Context context, NmeaService nmeaService) {
    return new NmeaDataViewModel(context, nmeaService);
  }
}
