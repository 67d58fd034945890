/*
 * Registers TripPreparationListGroupItemViewModel with Hilt's view-model maps under one lazy class
 * key. KeyModule contributes a boolean entry to the key set, and BindsModule binds the concrete
 * view model as a ViewModel. Because both entries use the same class key, the key-set entry and
 * the binding stay tied to one class.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TripPreparationListGroupItemViewModel_HiltModules {
  private TripPreparationListGroupItemViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TripPreparationListGroupItemViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true, so the key set conveys information only through which keys it
      // contains.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TripPreparationListGroupItemViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TripPreparationListGroupItemViewModel vm);
  }
}
