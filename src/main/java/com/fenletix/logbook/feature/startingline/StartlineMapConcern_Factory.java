/*
 * Builds StartlineMapConcern instances from a context provider and an NMEA service provider. Each
 * get resolves both providers and calls the constructor, so it never returns a cached instance.
 * The create overloads take Dagger or javax.inject providers, and newInstance builds one from
 * ready values.
 */
package com.fenletix.logbook.feature.startingline;

import android.content.Context;

import com.fenletix.logbook.services.NmeaService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.fenletix.android.commons.annotations.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StartlineMapConcern_Factory implements Factory<StartlineMapConcern> {
  // Providers are held unresolved until get is called.
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  public StartlineMapConcern_Factory(Provider<Context> contextProvider, Provider<NmeaService> nmeaServiceProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public StartlineMapConcern get() {
    // Context first, NMEA service second, matching the constructor's parameters.
    return newInstance(contextProvider.get(), nmeaServiceProvider.get());
  }

  // Wraps the javax.inject providers as Dagger providers before building the factory.
  public static StartlineMapConcern_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    return new StartlineMapConcern_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider));
  }

  public static StartlineMapConcern_Factory create(Provider<Context> contextProvider, Provider<NmeaService> nmeaServiceProvider) {
    return new StartlineMapConcern_Factory(contextProvider, nmeaServiceProvider);
  }

  // Constructs the concern directly, bypassing the providers.
  public static StartlineMapConcern newInstance(Context context, NmeaService nmeaService) {
    return new StartlineMapConcern(context, nmeaService);
  }
}
