/*
 * Registers MapControlsViewModel with Hilt's view-model map through two modules. BindsModule maps
 * the class key to the injected instance as a ViewModel, and KeyModule contributes the same class
 * key to the key set.
 */
package com.fenletix.android.map.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapControlsViewModel_HiltModules {
  /**
   * Never instantiated; the class only groups the two modules.
   */
  private MapControlsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MapControlsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MapControlsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MapControlsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
