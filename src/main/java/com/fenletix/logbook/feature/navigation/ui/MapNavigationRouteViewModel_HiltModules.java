/*
 * Registers MapNavigationRouteViewModel with Hilt's view model maps through two nested Dagger
 * modules, each keyed by the class through LazyClassKey.
 */
package com.fenletix.logbook.feature.navigation.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapNavigationRouteViewModel_HiltModules {
  private MapNavigationRouteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MapNavigationRouteViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MapNavigationRouteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MapNavigationRouteViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The KeySet entry only marks the key as present; true is its sole value.
      return true;
    }
  }
}
