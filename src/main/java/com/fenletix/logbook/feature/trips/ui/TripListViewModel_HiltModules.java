/*
 * Adds TripListViewModel to Hilt's view model multibindings. BindsModule maps its lazy class key
 * to the injected instance, typed as ViewModel, and KeyModule maps the same key to true in the key
 * set map.
 */
package com.fenletix.logbook.feature.trips.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TripListViewModel_HiltModules {
  private TripListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TripListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TripListViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static and returning a constant, so Dagger can call it without creating a module instance.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TripListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
