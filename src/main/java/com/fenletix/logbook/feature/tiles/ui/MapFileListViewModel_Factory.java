/*
 * Creates MapFileListViewModel instances for Dagger. get fetches a Context and a PersistenceHelper
 * from the stored providers and passes them, in that order, to newInstance, which calls the
 * constructor. The create overloads take either javax.inject or Dagger providers and end in the
 * same constructor.
 */
package com.fenletix.logbook.feature.tiles.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MapFileListViewModel_Factory implements Factory<MapFileListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MapFileListViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MapFileListViewModel get() {
    // The providers are queried on every call rather than at factory creation, so each view model
    // receives whatever the providers return at that time.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static MapFileListViewModel_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Each javax.inject provider is wrapped separately so both fields hold Dagger Provider objects
    // whichever overload is used.
    return new MapFileListViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static MapFileListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapFileListViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  public static MapFileListViewModel newInstance(Context context, PersistenceHelper persistenceHelper) {
    return new MapFileListViewModel(context, persistenceHelper);
  }
}
