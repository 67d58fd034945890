/*
 * Registers NmeaCalcViewModel with Hilt. BindsModule binds the class as a ViewModel into the
 * HiltViewModelMap, keyed lazily by class. KeyModule adds the same key to the HiltViewModelMap key
 * set.
 */
package com.fenletix.logbook.feature.nmea.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NmeaCalcViewModel_HiltModules {
  private NmeaCalcViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NmeaCalcViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NmeaCalcViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NmeaCalcViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant true is only the map value; the class key is what registers
      // NmeaCalcViewModel.
      return true;
    }
  }
}
