/*
 * Registers RateDialogViewModel with Hilt's view model maps under a lazy class key. BindsModule
 * maps that key to the injected view model, and KeyModule puts the same key into the key set. The
 * private constructors keep the holder class and BindsModule from being instantiated.
 */
package com.fenletix.logbook.feature.ratings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RateDialogViewModel_HiltModules {
  private RateDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RateDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RateDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RateDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; the boxed Boolean is unboxed back to the boolean return type.
      return Boolean.valueOf(true);
    }
  }
}
