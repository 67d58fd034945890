/*
 * Registers TripsRateDialogConditionViewModel with Hilt through two modules that share one lazy
 * class key. BindsModule supplies the injected view model as the ViewModel map value, and
 * KeyModule supplies true for the key set map.
 */
package com.fenletix.logbook.feature.trips.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TripsRateDialogConditionViewModel_HiltModules {
  private TripsRateDialogConditionViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * An abstract Binds method gives Dagger the mapping without any instance-creating code.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TripsRateDialogConditionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TripsRateDialogConditionViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TripsRateDialogConditionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
