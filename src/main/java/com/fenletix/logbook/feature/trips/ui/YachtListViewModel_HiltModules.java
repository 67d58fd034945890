/*
 * Registers YachtListViewModel in Hilt's view model multibindings. BindsModule contributes the
 * injected instance as a ViewModel under its lazy class key, and KeyModule contributes true under
 * the same key for the key set.
 */
package com.fenletix.logbook.feature.trips.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class YachtListViewModel_HiltModules {
  private YachtListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(YachtListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(YachtListViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static and returning a constant, so Dagger calls it without creating a KeyModule instance.
     */
    @Provides
    @IntoMap
    @LazyClassKey(YachtListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
