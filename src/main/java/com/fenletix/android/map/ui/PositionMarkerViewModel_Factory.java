/*
 * Creates PositionMarkerViewModel from an NmeaService fetched from its provider on each get(). No
 * instance is kept, so each call returns a new view model.
 */
package com.fenletix.android.map.ui;

import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PositionMarkerViewModel_Factory implements Factory<PositionMarkerViewModel> {
  private final Provider<NmeaService> nmeaServiceProvider;

  public PositionMarkerViewModel_Factory(Provider<NmeaService> nmeaServiceProvider) {
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public PositionMarkerViewModel get() {
    return newInstance(nmeaServiceProvider.get());
  }

  /**
   * javax.inject overload; wraps the provider without calling it, which defers the NmeaService
   * lookup to get().
   */
  public static PositionMarkerViewModel_Factory create(
      javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    return new PositionMarkerViewModel_Factory(Providers.asDaggerProvider(nmeaServiceProvider));
  }

  public static PositionMarkerViewModel_Factory create(
      Provider<NmeaService> nmeaServiceProvider) {
    return new PositionMarkerViewModel_Factory(nmeaServiceProvider);
  }

  /**
   * Lets callers that already hold an NmeaService build the view model directly.
   */
  public static PositionMarkerViewModel newInstance(NmeaService nmeaService) {
    return new PositionMarkerViewModel(nmeaService);
  }
}
