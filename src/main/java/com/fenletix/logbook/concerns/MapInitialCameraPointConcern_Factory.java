/*
 * Supplies MapInitialCameraPointConcern objects to Dagger. The factory keeps a Context provider
 * and a PersistenceHelper provider. On each get() it resolves both and passes them to newInstance,
 * which calls the concern's constructor. create() wires in the providers; newInstance() is for
 * callers that already hold both values.
 */
package com.fenletix.logbook.concerns;

import android.content.Context;

import com.fenletix.android.commons.model.realm.PersistenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapInitialCameraPointConcern_Factory implements Factory<MapInitialCameraPointConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistenceHelper> persistenceHelperProvider;

  public MapInitialCameraPointConcern_Factory(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.persistenceHelperProvider = persistenceHelperProvider;
  }

  @Override
  public MapInitialCameraPointConcern get() {
    // Context is asked before PersistenceHelper because Java evaluates arguments left to right,
    // and every call builds a new concern.
    return newInstance(contextProvider.get(), persistenceHelperProvider.get());
  }

  public static MapInitialCameraPointConcern_Factory create(Provider<Context> contextProvider,
      Provider<PersistenceHelper> persistenceHelperProvider) {
    return new MapInitialCameraPointConcern_Factory(contextProvider, persistenceHelperProvider);
  }

  public static MapInitialCameraPointConcern newInstance(Context context,
      PersistenceHelper persistenceHelper) {
    return new MapInitialCameraPointConcern(context, persistenceHelper);
  }
}
