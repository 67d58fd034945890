/*
 * Registers MeteoParametersDialogViewModel in Hilt's view-model maps through two Dagger modules
 * keyed by the same lazy class key. KeyModule contributes the key to the key set with a constant
 * true value. BindsModule binds the concrete view model into the map as a ViewModel under that
 * key.
 */
package com.fenletix.logbook.feature.meteo.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MeteoParametersDialogViewModel_HiltModules {
  private MeteoParametersDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MeteoParametersDialogViewModel.class)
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
    @LazyClassKey(MeteoParametersDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MeteoParametersDialogViewModel vm);
  }
}
