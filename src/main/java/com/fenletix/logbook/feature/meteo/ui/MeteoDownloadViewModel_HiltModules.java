/*
 * Adds MeteoDownloadViewModel to Hilt's view model maps using two Dagger modules keyed by the same
 * lazy class key. BindsModule binds the key to the view model as a ViewModel. KeyModule records
 * the key in the key-set map with the value true.
 */
package com.fenletix.logbook.feature.meteo.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MeteoDownloadViewModel_HiltModules {
  private MeteoDownloadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MeteoDownloadViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MeteoDownloadViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MeteoDownloadViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The map only needs the key to be present, so the value is constant.
      return true;
    }
  }
}
