/*
 * Registers MeteoMapViewModel in Hilt's view-model maps through two Dagger modules that share one
 * lazy class key. KeyModule puts that key into the key set with a constant true value. BindsModule
 * maps the same key to the view model, exposed as a plain ViewModel, so it can be found by its
 * class.
 */
package com.fenletix.logbook.feature.meteo.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MeteoMapViewModel_HiltModules {
  private MeteoMapViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MeteoMapViewModel.class)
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
    @LazyClassKey(MeteoMapViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MeteoMapViewModel vm);
  }
}
