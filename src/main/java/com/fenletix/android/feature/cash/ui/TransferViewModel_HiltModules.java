/*
 * Registers TransferViewModel with Hilt's view model lookup using two Dagger modules. BindsModule
 * maps the view model under its class key. KeyModule puts the same class key into a separate key
 * set.
 */
package com.fenletix.android.feature.cash.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TransferViewModel_HiltModules {
  private TransferViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TransferViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TransferViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TransferViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is just a marker. What counts is that the class key appears in the key set.
      return true;
    }
  }
}
