/*
 * Supplies CockpitSensor instances by reading a Context and an NmeaService from its two providers
 * on each get() call and passing them to the constructor through newInstance. No member injection
 * follows construction. get() builds a new object on every call, so any sharing has to come from
 * whatever wraps this factory.
 */
package com.fenletix.logbook.feature.cockpit;

import android.content.Context;

import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CockpitSensor_Factory implements Factory<CockpitSensor> {
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  public CockpitSensor_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public CockpitSensor get() {
    return newInstance(contextProvider.get(), nmeaServiceProvider.get());
  }

  public static CockpitSensor_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    // Adapts javax.inject providers so that both create overloads end up holding
    // dagger.internal.Provider instances.
    return new CockpitSensor_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider));
  }

  public static CockpitSensor_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    return new CockpitSensor_Factory(contextProvider, nmeaServiceProvider);
  }

  public static CockpitSensor newInstance(Context context, NmeaService nmeaService) {
    return new CockpitSensor(context, nmeaService);
  }
}
