/*
 * Builds TripListItemViewModel objects from a Context and a PersistenceHelper. Each get pulls one
 * value from each stored provider and passes both to newInstance, which calls the constructor.
 * Nothing is cached, so every call yields a new view model. The two create overloads differ only
 * in provider type: javax.inject providers are first wrapped with Providers.asDaggerProvider.
 */
package com.fenletix.logbook.feature.trips.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TripListItemViewModel_Factory implements Factory<TripListItemViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public TripListItemViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public TripListItemViewModel get() {
    // Provider values are read on every call, so a scoped provider may hand back a shared
    // dependency while the view model itself is always newly constructed.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static TripListItemViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripListItemViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  public static TripListItemViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripListItemViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static TripListItemViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new TripListItemViewModel(context, persistenceHelper);
  }
}
