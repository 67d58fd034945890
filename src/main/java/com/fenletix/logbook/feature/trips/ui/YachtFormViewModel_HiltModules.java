/*
 * Ties YachtFormViewModel into Hilt's view model maps. BindsModule maps its lazy class key to the
 * injected instance, typed as ViewModel, and KeyModule maps the same key to true.
 */
package com.fenletix.logbook.feature.trips.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class YachtFormViewModel_HiltModules {
  private YachtFormViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(YachtFormViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(YachtFormViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so Dagger calls it without a module instance; the private KeyModule constructor
     * makes an instance unnecessary.
     */
    @Provides
    @IntoMap
    @LazyClassKey(YachtFormViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
