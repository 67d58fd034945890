/*
 * Builds NmeaMessagesViewModel instances for Dagger from one stored NmeaService provider. get asks
 * it for a service each time and passes that service to newInstance, which runs the constructor.
 */
package com.fenletix.logbook.feature.nmea.ui;

import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NmeaMessagesViewModel_Factory implements Factory<NmeaMessagesViewModel> {
  private final Provider<NmeaService> nmeaServiceProvider;

  public NmeaMessagesViewModel_Factory(Provider<NmeaService> nmeaServiceProvider) {
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public NmeaMessagesViewModel get() {
    return newInstance(nmeaServiceProvider.get());
  }

  /**
   * Accepts a javax.inject provider and adapts it with Providers.asDaggerProvider, so the factory
   * always stores a Dagger Provider.
   */
  public static NmeaMessagesViewModel_Factory create(
      javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    return new NmeaMessagesViewModel_Factory(Providers.asDaggerProvider(nmeaServiceProvider));
  }

  public static NmeaMessagesViewModel_Factory create(
      Provider<NmeaService> nmeaServiceProvider) {
    return new NmeaMessagesViewModel_Factory(nmeaServiceProvider);
  }

  /**
   * Direct constructor call for callers that already hold an NmeaService, skipping the provider.
   */
  public static NmeaMessagesViewModel newInstance(NmeaService nmeaService) {
    return new NmeaMessagesViewModel(nmeaService);
  }
}
