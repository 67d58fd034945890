/*
 * Registers OrientationSensorViewModel with Hilt's view model map through two Dagger modules
 * nested in a holder class whose private constructor blocks instantiation. BindsModule maps the
 * class key to the view model, typed as ViewModel. KeyModule adds the same class key to the key
 * set with the value true.
 */
package com.fenletix.android.sensors.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrientationSensorViewModel_HiltModules {
  private OrientationSensorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OrientationSensorViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrientationSensorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrientationSensorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
