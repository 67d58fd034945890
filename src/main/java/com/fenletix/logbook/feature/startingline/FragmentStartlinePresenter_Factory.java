/*
 * Builds FragmentStartlinePresenter instances from three providers: a context, the compass part
 * presenter and the NMEA service. Each get call asks every provider again and passes the three
 * results to the constructor in that fixed order. get itself never caches, so every call
 * constructs a new presenter. The create overloads accept either Dagger or javax.inject providers
 * and convert the latter first. newInstance builds a presenter directly from ready values.
 */
package com.fenletix.logbook.feature.startingline;

import android.content.Context;

import com.fenletix.logbook.presenters.PartCompassModernPresenter;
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
public final class FragmentStartlinePresenter_Factory implements Factory<FragmentStartlinePresenter> {
  // Providers are kept unresolved; nothing is fetched until get runs.
  private final Provider<Context> contextProvider;

  private final Provider<PartCompassModernPresenter> partCompassModernPresenterProvider;

  private final Provider<NmeaService> nmeaServiceProvider;

  // Stores the three providers as given, with no null check.
  public FragmentStartlinePresenter_Factory(Provider<Context> contextProvider, Provider<PartCompassModernPresenter> partCompassModernPresenterProvider, Provider<NmeaService> nmeaServiceProvider) {
    this.contextProvider = contextProvider;
    this.partCompassModernPresenterProvider = partCompassModernPresenterProvider;
    this.nmeaServiceProvider = nmeaServiceProvider;
  }

  @Override
  public FragmentStartlinePresenter get() {
    // Resolves context, then compass presenter, then NMEA service, matching the constructor's
    // parameter order.
    return newInstance(contextProvider.get(), partCompassModernPresenterProvider.get(), nmeaServiceProvider.get());
  }

  // Overload for javax.inject providers: each one is wrapped as a Dagger provider before the
  // factory is built.
  public static FragmentStartlinePresenter_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PartCompassModernPresenter> partCompassModernPresenterProvider, javax.inject.Provider<NmeaService> nmeaServiceProvider) {
    return new FragmentStartlinePresenter_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(partCompassModernPresenterProvider), Providers.asDaggerProvider(nmeaServiceProvider));
  }

  // Overload for providers that are already Dagger providers; they are used without wrapping.
  public static FragmentStartlinePresenter_Factory create(Provider<Context> contextProvider, Provider<PartCompassModernPresenter> partCompassModernPresenterProvider, Provider<NmeaService> nmeaServiceProvider) {
    return new FragmentStartlinePresenter_Factory(contextProvider, partCompassModernPresenterProvider, nmeaServiceProvider);
  }

  // Calls the constructor with ready values and skips the providers entirely.
  public static FragmentStartlinePresenter newInstance(Context context, PartCompassModernPresenter partCompassModernPresenter, NmeaService nmeaService) {
    return new FragmentStartlinePresenter(context, partCompassModernPresenter, nmeaService);
  }
}
