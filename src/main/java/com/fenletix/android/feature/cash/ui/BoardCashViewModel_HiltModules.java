/*
 * Registers BoardCashViewModel with Hilt's view-model maps through two modules. KeyModule adds a
 * true entry keyed by the class to the key set. BindsModule maps the same class key to the view
 * model itself, typed as ViewModel.
 */
package com.fenletix.android.feature.cash.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BoardCashViewModel_HiltModules {
  private BoardCashViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BoardCashViewModel.class)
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
    @LazyClassKey(BoardCashViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BoardCashViewModel vm);
  }
}
