/*
 * Registers CompassButtonsViewModel with Hilt's view model maps through two nested Dagger modules,
 * both keyed by the class via LazyClassKey.
 */
package com.fenletix.logbook.feature.navigation.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CompassButtonsViewModel_HiltModules {
  private CompassButtonsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CompassButtonsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CompassButtonsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CompassButtonsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters in this KeySet map; the value is always true.
      return true;
    }
  }
}
