/*
 * Builds a StartlineSensor from a Context and an NmeaService, both taken from providers at each
 * get() call. Unlike the plugin factories in this package, no register step follows construction.
 * The create overloads differ only in the provider types they accept.
 */
package com.fenletix.logbook.feature.startline;

import android.content.Context;

import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StartlineSensor_Factory implements Factory<StartlineSensor> {
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  public StartlineSensor_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public StartlineSensor get() {
    // Both providers are read on every call, the Context first, so the sensor receives whatever
    // instances their bindings yield at that moment.
    return newInstance(contextProvider.get(), nmeaServiceProvider.get());
  }

  public static StartlineSensor_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    // Wraps each javax provider so both fields hold dagger Provider types.
    return new StartlineSensor_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider));
  }

  public static StartlineSensor_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    return new StartlineSensor_Factory(contextProvider, nmeaServiceProvider);
  }

  public static StartlineSensor newInstance(Context context, NmeaService nmeaService) {
    return new StartlineSensor(context, nmeaService);
  }
}
