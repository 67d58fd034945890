/*
 * Creates TripListViewModel instances for Dagger from a Context and a PersistenceHelper. The two
 * providers are stored at construction and read again on every get. Their values go straight to
 * newInstance and the constructor, so each call returns a separate view model. Either create
 * overload may be used; the javax.inject one adapts its providers with Providers.asDaggerProvider
 * before calling the constructor.
 */
package com.fenletix.logbook.feature.trips.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TripListViewModel_Factory implements Factory<TripListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public TripListViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public TripListViewModel get() {
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static TripListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripListViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  public static TripListViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripListViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  /**
   * Static and provider-free, so code that already holds both dependencies can build the view
   * model directly.
   */
  public static TripListViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new TripListViewModel(context, persistenceHelper);
  }
}
