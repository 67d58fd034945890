/*
 * Registers RouteListItemViewModel with Hilt's view model maps through two nested Dagger modules,
 * each keyed by the class through LazyClassKey.
 */
package com.fenletix.logbook.feature.navigation.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RouteListItemViewModel_HiltModules {
  private RouteListItemViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RouteListItemViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RouteListItemViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RouteListItemViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The KeySet map records only the key, so the value is constantly true.
      return true;
    }
  }
}
