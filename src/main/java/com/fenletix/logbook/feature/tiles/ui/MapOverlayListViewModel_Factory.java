/*
 * Creates MapOverlayListViewModel instances for Dagger. get takes a Context and a
 * PersistenceHelper from the two stored providers and passes them to newInstance, which calls the
 * constructor. Both create overloads reach the same constructor, one after wrapping javax.inject
 * providers and one directly.
 */
package com.fenletix.logbook.feature.tiles.ui;

import android.content.Context;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MapOverlayListViewModel_Factory implements Factory<MapOverlayListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MapOverlayListViewModel_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MapOverlayListViewModel get() {
    // The providers are asked for values at each call, so a new view model is built every time and
    // nothing is held by this factory.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static MapOverlayListViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Each javax.inject provider is converted to a Dagger Provider, so the constructor only ever
    // receives the Dagger type.
    return new MapOverlayListViewModel_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static MapOverlayListViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapOverlayListViewModel_Factory(contextProvider, persistenceHelperProvider);
  }

  public static MapOverlayListViewModel newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    // The constructor receives the Context first and then the PersistenceHelper, mirroring the
    // order of the factory's fields.
    return new MapOverlayListViewModel(context, persistenceHelper);
  }
}
