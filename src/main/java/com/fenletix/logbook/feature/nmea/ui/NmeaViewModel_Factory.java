/*
 * Creates NmeaViewModel instances for Dagger. get fetches an NmeaService from the stored provider
 * on every call and passes it to newInstance, which runs the constructor, so each call yields a
 * new view model.
 */
package com.fenletix.logbook.feature.nmea.ui;

import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NmeaViewModel_Factory implements Factory<NmeaViewModel> {
  private final Provider<NmeaService> nmeaServiceProvider;

  public NmeaViewModel_Factory(Provider<NmeaService> nmeaServiceProvider) {
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public NmeaViewModel get() {
    return newInstance(nmeaServiceProvider.get());
  }

  /**
   * Adapts a javax.inject provider through Providers.asDaggerProvider, so both create overloads
   * produce an equivalent factory.
   */
  public static NmeaViewModel_Factory create(
      javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    return new NmeaViewModel_Factory(Providers.asDaggerProvider(nmeaServiceProvider));
  }

  public static NmeaViewModel_Factory create(Provider<NmeaService> nmeaServiceProvider) {
    return new NmeaViewModel_Factory(nmeaServiceProvider);
  }

  /**
   * Builds the view model straight from an NmeaService, with no provider involved.
   */
  public static NmeaViewModel newInstance(NmeaService nmeaService) {
    return new NmeaViewModel(nmeaService);
  }
}
