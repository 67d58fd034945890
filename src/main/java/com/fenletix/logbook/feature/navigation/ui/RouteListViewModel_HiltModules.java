/*
 * Registers RouteListViewModel with Hilt's view model maps through two nested Dagger modules, both
 * keyed by the class via LazyClassKey.
 */
package com.fenletix.logbook.feature.navigation.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RouteListViewModel_HiltModules {
  private RouteListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RouteListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RouteListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RouteListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters in the KeySet map; true is the only value.
      return true;
    }
  }
}
