/*
 * Builds MapOverlaysConcern instances from a context provider and a persistence helper provider.
 * Each get resolves both and calls the constructor, returning a new concern every time. The create
 * overloads differ only in wrapping javax.inject providers, and newInstance takes ready values.
 */
package com.fenletix.logbook.feature.tiles.concerns;

import android.content.Context;

import com.fenletix.android.commons.model.realm.PersistenceHelper;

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
public final class MapOverlaysConcern_Factory implements Factory<MapOverlaysConcern> {
  private final Provider<Context> contextProvider;

  // The persistence helper is handed to the concern unchanged; this factory never uses it itself.
  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MapOverlaysConcern_Factory(Provider<Context> contextProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MapOverlaysConcern get() {
    // Context is resolved first and the persistence helper second, in constructor order.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static MapOverlaysConcern_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PersistenceHelper> persistenceHelperProvider) {
    // Each javax.inject provider is wrapped as a Dagger provider.
    return new MapOverlaysConcern_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(persistenceHelperProvider));
  }

  public static MapOverlaysConcern_Factory create(Provider<Context> contextProvider, Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapOverlaysConcern_Factory(contextProvider, persistenceHelperProvider);
  }

  // Constructs the concern directly, bypassing the providers.
  public static MapOverlaysConcern newInstance(Context context, PersistenceHelper persistenceHelper) {
    return new MapOverlaysConcern(context, persistenceHelper);
  }
}
