/*
 * Registers WearOsIndicatorViewModel with Hilt through two Dagger map contributions keyed by the
 * same class. BindsModule puts the instance into the ViewModel map. KeyModule puts a marker into
 * the key set that records the view model as available.
 */
package com.fenletix.android.feature.wearos;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WearOsIndicatorViewModel_HiltModules {
  private WearOsIndicatorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WearOsIndicatorViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WearOsIndicatorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WearOsIndicatorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean serves only as a presence marker; the map key carries the meaning.
      return true;
    }
  }
}
