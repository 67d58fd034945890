package com.fenletix.logbook.feature.cockpit.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Each view model has a pair of modules, one binding the instance and one marking its key as
 * present, and both must use the same class key.
 */
public final class WeatherCellViewModel_HiltModules {
  private WeatherCellViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This puts the view model into a ViewModel map keyed by class name, so the key must match the
     * KeyModule entry below.
     */
    @Binds
    @IntoMap
    @LazyClassKey(WeatherCellViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WeatherCellViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks the key as present in the map, and the value itself carries no
     * meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(WeatherCellViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
