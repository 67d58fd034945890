/*
 * Registers CompassButtonsViewModel with Hilt's view model lookup through two modules, both keyed
 * by the view model class. BindsModule maps the class key to the view model itself. KeyModule adds
 * a true entry to the key set so that the class is listed as available.
 */
package com.fenletix.logbook.feature.wind.ui;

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
    @LazyClassKey(
        CompassButtonsViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(CompassButtonsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        CompassButtonsViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
