/*
 * Registers MapServerListViewModel with Hilt's ViewModel multibindings. BindsModule puts the
 * instance into the ViewModel map, and KeyModule adds its class key to the key set. Both modules
 * use the same lazy class key.
 */
package com.fenletix.logbook.feature.tiles.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapServerListViewModel_HiltModules {
  private MapServerListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds without a body, so Dagger uses the injected MapServerListViewModel as the map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MapServerListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MapServerListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MapServerListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key carries the meaning here, and true only fills the entry.
      return true;
    }
  }
}
