/*
 * Builds StartlineViewModel objects: each get() reads a Context and an NmeaService from the stored
 * providers and passes them, in that order, to newInstance, which calls the constructor. The two
 * create overloads differ only in provider type, and the javax.inject one wraps each argument with
 * Providers.asDaggerProvider first.
 */
package com.fenletix.logbook.feature.startline.ui;

import android.content.Context;

import com.fenletix.android.sensors.NmeaService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StartlineViewModel_Factory implements Factory<StartlineViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  public StartlineViewModel_Factory(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public StartlineViewModel get() {
    // Both providers are queried again on every call, so whether view models share a Context or
    // NmeaService depends on the bindings behind the providers, not on this factory.
    return newInstance(contextProvider.get(), nmeaServiceProvider.get());
  }

  public static StartlineViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    return new StartlineViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider));
  }

  public static StartlineViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NmeaService> nmeaServiceProvider) {
    return new StartlineViewModel_Factory(contextProvider, nmeaServiceProvider);
  }

  public static StartlineViewModel newInstance(Context context, NmeaService nmeaService) {
    return new StartlineViewModel(context, nmeaService);
  }
}
