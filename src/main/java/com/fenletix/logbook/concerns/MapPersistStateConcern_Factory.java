/*
 * Dagger Factory that reads a Context from its provider on each get() and passes it to
 * newInstance, which returns a new MapPersistStateConcern.
 */
package com.fenletix.logbook.concerns;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapPersistStateConcern_Factory implements Factory<MapPersistStateConcern> {
  private final Provider<Context> contextProvider;

  public MapPersistStateConcern_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MapPersistStateConcern get() {
    // A null provider is not caught when the factory is built, so it throws NullPointerException
    // here on first use.
    return newInstance(contextProvider.get());
  }

  public static MapPersistStateConcern_Factory create(Provider<Context> contextProvider) {
    return new MapPersistStateConcern_Factory(contextProvider);
  }

  public static MapPersistStateConcern newInstance(Context context) {
    return new MapPersistStateConcern(context);
  }
}
