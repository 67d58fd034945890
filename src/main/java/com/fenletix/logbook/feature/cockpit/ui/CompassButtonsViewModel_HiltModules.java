/*
 * Registers CompassButtonsViewModel with Hilt's view model support through two Dagger modules that
 * share one lazy class key.
 */
package com.fenletix.logbook.feature.cockpit.ui;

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
      return true;
    }
  }
}
