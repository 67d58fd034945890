/*
 * Builds TripFormViewModel objects from a Context provider and a PersistenceHelper provider. A
 * factory from either create overload holds both providers. Each get() requests one value from
 * each provider and passes the pair to newInstance, which calls the constructor. No instance is
 * cached, so each get() returns a new view model.
 */
package com.fenletix.logbook.feature.trips.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TripFormViewModel_Factory implements Factory<TripFormViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public TripFormViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public TripFormViewModel get() {
    // Java evaluates arguments left to right, so the Context comes first; a failing provider stops
    // the call before construction.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static TripFormViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Both javax.inject providers are adapted with Providers.asDaggerProvider so that this
    // overload matches the Dagger-typed one.
    return new TripFormViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static TripFormViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new TripFormViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  public static TripFormViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new TripFormViewModel(context, persistenceHelper);
  }
}
