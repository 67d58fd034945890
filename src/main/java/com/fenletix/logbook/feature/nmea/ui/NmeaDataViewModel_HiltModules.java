/*
 * Registers NmeaDataViewModel with Hilt. BindsModule places the instance binding, typed as
 * ViewModel, into the HiltViewModelMap under a lazy class key. KeyModule contributes a matching
 * entry to the map's key set.
 */
package com.fenletix.logbook.feature.nmea.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NmeaDataViewModel_HiltModules {
  private NmeaDataViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NmeaDataViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NmeaDataViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NmeaDataViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters for the key set; true simply fills the value slot.
      return true;
    }
  }
}
