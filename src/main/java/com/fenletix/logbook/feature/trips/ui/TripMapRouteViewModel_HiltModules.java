/*
 * Makes TripMapRouteViewModel available through Hilt's view model maps. BindsModule binds the
 * class key to the injected instance as a ViewModel, and KeyModule records the same class key with
 * a true value.
 */
package com.fenletix.logbook.feature.trips.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Only holds the two modules; the private constructor blocks instantiation from outside the class.
 */
public final class TripMapRouteViewModel_HiltModules {
  private TripMapRouteViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TripMapRouteViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TripMapRouteViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TripMapRouteViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
