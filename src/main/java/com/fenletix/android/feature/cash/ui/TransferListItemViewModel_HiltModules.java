/*
 * Registers TransferListItemViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule binds the view model into a map keyed by its class. KeyModule adds the same class
 * key to a separate key set.
 */
package com.fenletix.android.feature.cash.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TransferListItemViewModel_HiltModules {
  private TransferListItemViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TransferListItemViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TransferListItemViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TransferListItemViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is just a marker. What counts is that the class key is present in the key set.
      return true;
    }
  }
}
