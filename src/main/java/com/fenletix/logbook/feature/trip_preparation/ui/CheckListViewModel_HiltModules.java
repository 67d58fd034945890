/*
 * Registers CheckListViewModel in Hilt's view-model maps in two parts under the same lazy class
 * key. KeyModule adds an entry to the key set, and BindsModule binds the view model itself as a
 * ViewModel.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CheckListViewModel_HiltModules {
  private CheckListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CheckListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true, so this key-set map carries information only through its keys.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CheckListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CheckListViewModel vm);
  }
}
