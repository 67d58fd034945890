/*
 * Registers TargetViewModel with Hilt's view model lookup. BindsModule binds the instance into the
 * ViewModel map under a lazy class key, and KeyModule adds that same key to the key set.
 */
package com.fenletix.android.map.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TargetViewModel_HiltModules {
  private TargetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TargetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TargetViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TargetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A constant true; the entry matters for the TargetViewModel key it is stored under.
      return true;
    }
  }
}
