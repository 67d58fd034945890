/*
 * Enters TripPreparationListViewModel into Hilt's view-model maps under one lazy class key.
 * KeyModule adds a true entry to the key set, and BindsModule binds the concrete view model as a
 * ViewModel. Both entries must use the same class.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TripPreparationListViewModel_HiltModules {
  private TripPreparationListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TripPreparationListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true, so the key set carries meaning only through its keys.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TripPreparationListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TripPreparationListViewModel vm);
  }
}
