/*
 * Registers PositionMarkerViewModel with Hilt's view-model map. BindsModule maps its class key to
 * the injected instance as a ViewModel, and KeyModule adds the same key to the key set with the
 * value true.
 */
package com.fenletix.android.map.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PositionMarkerViewModel_HiltModules {
  /**
   * Never instantiated; the class only groups the two modules.
   */
  private PositionMarkerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PositionMarkerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PositionMarkerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PositionMarkerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
