/*
 * Registers PointOfInterestListViewModel with Hilt's view model maps under a lazy class key.
 * BindsModule places the view model into the ViewModel map, keyed by its class. KeyModule adds a
 * true entry for the same class key to the key set, so the class is listed as a Hilt view model.
 */
package com.fenletix.logbook.feature.pois.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PointOfInterestListViewModel_HiltModules {
  private PointOfInterestListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        PointOfInterestListViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(PointOfInterestListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        PointOfInterestListViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
