/*
 * Registers TripListItemViewModel in Hilt's view model maps under a lazy class key. BindsModule
 * puts the injected instance into the map of ViewModel bindings, and KeyModule puts a true marker
 * for the same class into the key set.
 */
package com.fenletix.logbook.feature.trips.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TripListItemViewModel_HiltModules {
  private TripListItemViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * An abstract Binds method needs no body; Dagger reuses the TripListItemViewModel binding as
     * the map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TripListItemViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TripListItemViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TripListItemViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
