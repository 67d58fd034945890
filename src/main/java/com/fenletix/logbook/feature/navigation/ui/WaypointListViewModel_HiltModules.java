/*
 * Registers WaypointListViewModel with Hilt's view-model maps. BindsModule puts the
 * WaypointListViewModel binding, typed as ViewModel, into the map marked HiltViewModelMap.
 * KeyModule adds an entry under the same lazy class key to the HiltViewModelMap key set.
 */
package com.fenletix.logbook.feature.navigation.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WaypointListViewModel_HiltModules {
  private WaypointListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WaypointListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WaypointListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WaypointListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries nothing beyond marking that the class key is present in the key set.
      return true;
    }
  }
}
