/*
 * Connects ExchangeRateViewModel to Hilt's view-model lookup. KeyModule contributes a true entry
 * keyed by the class to the key set. BindsModule binds that same class key to the view model
 * instance as a ViewModel.
 */
package com.fenletix.android.feature.cash.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExchangeRateViewModel_HiltModules {
  private ExchangeRateViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExchangeRateViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExchangeRateViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ExchangeRateViewModel vm);
  }
}
