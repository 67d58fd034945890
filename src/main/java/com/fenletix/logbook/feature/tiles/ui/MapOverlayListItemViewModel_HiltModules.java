/*
 * Registers MapOverlayListItemViewModel with Hilt's view model lookup. BindsModule places the
 * instance in the class-keyed map, and KeyModule adds the same class to the key set.
 */
package com.fenletix.logbook.feature.tiles.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapOverlayListItemViewModel_HiltModules {
  private MapOverlayListItemViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MapOverlayListItemViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MapOverlayListItemViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MapOverlayListItemViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is a marker value; only the map key is consulted.
      return true;
    }
  }
}
