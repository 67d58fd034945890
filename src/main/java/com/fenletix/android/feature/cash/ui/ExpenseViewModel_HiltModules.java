/*
 * Registers ExpenseViewModel with Hilt's view model lookup through two Dagger modules. BindsModule
 * puts the view model into a map keyed by its class. KeyModule adds the same class key to a
 * separate key set.
 */
package com.fenletix.android.feature.cash.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExpenseViewModel_HiltModules {
  private ExpenseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExpenseViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ExpenseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExpenseViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is just a marker. What counts is that the class key appears in the key set.
      return true;
    }
  }
}
