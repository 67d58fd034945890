/*
 * Registers WifiDialogViewModel with Hilt's view model map. BindsModule puts the instance into the
 * ViewModel map under its lazy class key, and KeyModule adds that same key, with the value true,
 * to the key set.
 */
package com.fenletix.android.network_ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WifiDialogViewModel_HiltModules {
  private WifiDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WifiDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WifiDialogViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WifiDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A constant; the class key above identifies the entry, not this value.
      return true;
    }
  }
}
