/*
 * Adds TripPreparationFormViewModel to Hilt's view-model maps under one lazy class key. KeyModule
 * puts a true entry into the key set, and BindsModule binds the view model instance as a
 * ViewModel. The view model depends on both entries using the same class key.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TripPreparationFormViewModel_HiltModules {
  private TripPreparationFormViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TripPreparationFormViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true, so only the presence of the key in the set is meaningful.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TripPreparationFormViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TripPreparationFormViewModel vm);
  }
}
