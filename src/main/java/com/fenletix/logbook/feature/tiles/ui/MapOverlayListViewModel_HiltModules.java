/*
 * Registers MapOverlayListViewModel with Hilt's ViewModel multibindings. BindsModule puts the
 * instance into the ViewModel map, and KeyModule adds its class key to the key set. Both modules
 * use the same lazy class key, so the two entries line up.
 */
package com.fenletix.logbook.feature.tiles.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapOverlayListViewModel_HiltModules {
  private MapOverlayListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds without a body, so Dagger supplies the injected MapOverlayListViewModel as the map
     * value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MapOverlayListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MapOverlayListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MapOverlayListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key carries the meaning here, and true only fills the entry.
      return true;
    }
  }
}
