/*
 * Registers BatteryAwareViewModel with Hilt's view-model maps. BindsModule binds the injected view
 * model as a ViewModel under its lazy class key. KeyModule adds the same key, with a true value,
 * to the key set.
 */
package com.fenletix.logbook.feature.battery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BatteryAwareViewModel_HiltModules {
  private BatteryAwareViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BatteryAwareViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BatteryAwareViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so only the key carries information.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BatteryAwareViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
