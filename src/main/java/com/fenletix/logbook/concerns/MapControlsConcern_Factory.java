/*
 * Builds MapControlsConcern instances from a Context and a MapLockConcern. Both are read from
 * providers at each get() and passed to the constructor.
 */
package com.fenletix.logbook.concerns;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapControlsConcern_Factory implements Factory<MapControlsConcern> {
  private final Provider<Context> contextProvider;

  private final Provider<MapLockConcern> mapLockConcernProvider;

  public MapControlsConcern_Factory(Provider<Context> contextProvider,
      Provider<MapLockConcern> mapLockConcernProvider) {
    this.contextProvider = contextProvider;
    this.mapLockConcernProvider = mapLockConcernProvider;
  }

  @Override
  public MapControlsConcern get() {
    // Whether this MapControlsConcern shares a MapLockConcern with other concerns depends only on
    // what that provider returns; this factory adds no caching.
    return newInstance(contextProvider.get(), mapLockConcernProvider.get());
  }

  public static MapControlsConcern_Factory create(Provider<Context> contextProvider,
      Provider<MapLockConcern> mapLockConcernProvider) {
    return new MapControlsConcern_Factory(contextProvider, mapLockConcernProvider);
  }

  public static MapControlsConcern newInstance(Context context, MapLockConcern mapLockConcern) {
    return new MapControlsConcern(context, mapLockConcern);
  }
}
