/*
 * Dagger Factory for MapLockConcern. Every get() asks the stored Context provider for a value and
 * passes it to newInstance, which constructs a new concern. The public constructor and create()
 * build the same factory.
 */
package com.fenletix.logbook.concerns;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapLockConcern_Factory implements Factory<MapLockConcern> {
  private final Provider<Context> contextProvider;

  public MapLockConcern_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MapLockConcern get() {
    return newInstance(contextProvider.get());
  }

  public static MapLockConcern_Factory create(Provider<Context> contextProvider) {
    return new MapLockConcern_Factory(contextProvider);
  }

  public static MapLockConcern newInstance(Context context) {
    return new MapLockConcern(context);
  }
}
