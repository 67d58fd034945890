/*
 * Builds MapServerDetailViewModel for Dagger from a PersistenceHelper provider. The provider is
 * stored when the factory is built and only read when get is called, so each ViewModel receives
 * whatever the provider returns at that moment.
 */
package com.fenletix.logbook.feature.tiles.ui;

import com.fenletix.android.persistence.PersistenceHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapServerDetailViewModel_Factory implements Factory<MapServerDetailViewModel> {
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MapServerDetailViewModel_Factory(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MapServerDetailViewModel get() {
    // Whether instances share one PersistenceHelper depends on the provider's scope, not on this
    // factory.
    return newInstance(persistenceHelperProvider.get());
  }

  // Wraps a javax.inject provider as a Dagger Provider, then builds the factory as the other
  // create does.
  public static MapServerDetailViewModel_Factory create(
      javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapServerDetailViewModel_Factory(Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static MapServerDetailViewModel_Factory create(
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapServerDetailViewModel_Factory(persistenceHelperProvider);
  }

  // Calls the constructor directly, with no providers involved, and get goes through here.
  public static MapServerDetailViewModel newInstance(PersistenceHelper persistenceHelper) {
    return new MapServerDetailViewModel(persistenceHelper);
  }
}
