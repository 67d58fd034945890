/*
 * Registers NearbyVesselsViewModel with Hilt's view-model map. BindsModule maps its class key to
 * the injected instance as a ViewModel, and KeyModule contributes the same key to the key set.
 */
package com.fenletix.android.map.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NearbyVesselsViewModel_HiltModules {
  /**
   * Never instantiated; the class only groups the two modules.
   */
  private NearbyVesselsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NearbyVesselsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NearbyVesselsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NearbyVesselsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
