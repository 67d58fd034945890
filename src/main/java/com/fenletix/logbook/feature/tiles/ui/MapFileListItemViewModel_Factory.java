/*
 * Creates MapFileListItemViewModel instances for Dagger from one Context provider. The two create
 * overloads differ only in which provider interface they accept.
 */
package com.fenletix.logbook.feature.tiles.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MapFileListItemViewModel_Factory implements Factory<MapFileListItemViewModel> {
  private final Provider<Context> contextProvider;

  public MapFileListItemViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MapFileListItemViewModel get() {
    // A fresh view model is constructed on every get call with whatever Context the provider
    // returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static MapFileListItemViewModel_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // The javax.inject provider is adapted to a Dagger Provider, so the single stored field serves
    // both create paths.
    return new MapFileListItemViewModel_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static MapFileListItemViewModel_Factory create(Provider<Context> contextProvider) {
    return new MapFileListItemViewModel_Factory(contextProvider);
  }

  public static MapFileListItemViewModel newInstance(Context context) {
    return new MapFileListItemViewModel(context);
  }
}
