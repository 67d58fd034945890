/*
 * Creates MapViewModel from a Context taken from its provider on each get(), so every call builds
 * a new view model.
 */
package com.fenletix.android.map.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<Context> contextProvider;

  public MapViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MapViewModel get() {
    return newInstance(contextProvider.get());
  }

  /**
   * javax.inject overload; the provider is wrapped, not called, so no Context is fetched until
   * get().
   */
  public static MapViewModel_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new MapViewModel_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static MapViewModel_Factory create(Provider<Context> contextProvider) {
    return new MapViewModel_Factory(contextProvider);
  }

  public static MapViewModel newInstance(Context context) {
    return new MapViewModel(context);
  }
}
