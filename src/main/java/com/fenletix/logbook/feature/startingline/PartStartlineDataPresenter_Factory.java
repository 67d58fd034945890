/*
 * Builds PartStartlineDataPresenter instances from a context provider and an NMEA service
 * provider. Each get resolves both providers and calls the constructor, so every call yields a new
 * presenter. The create overloads accept either provider type, and newInstance builds a presenter
 * from ready values.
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
public final class PartStartlineDataPresenter_Factory implements Factory<PartStartlineDataPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  public PartStartlineDataPresenter_Factory(Provider<Context> contextProvider, Provider<NmeaService> nmeaServiceProvider) {
    this.contextProvider = contextProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public PartStartlineDataPresenter get() {
    // Context is resolved first and the NMEA service second, in constructor order; nothing is kept
    // between calls.
    return newInstance(contextProvider.get(), nmeaServiceProvider.get());
  }

  // Wraps the javax.inject providers as Dagger providers before building the factory.
  public static PartStartlineDataPresenter_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    return new PartStartlineDataPresenter_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(nmeaServiceProvider));
  }

  public static PartStartlineDataPresenter_Factory create(Provider<Context> contextProvider, Provider<NmeaService> nmeaServiceProvider) {
    return new PartStartlineDataPresenter_Factory(contextProvider, nmeaServiceProvider);
  }

  // Constructs the presenter directly from ready values, without any provider.
  public static PartStartlineDataPresenter newInstance(Context context, NmeaService nmeaService) {
    return new PartStartlineDataPresenter(context, nmeaService);
  }
}
