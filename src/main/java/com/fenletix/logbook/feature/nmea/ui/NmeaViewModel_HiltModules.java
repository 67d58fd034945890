/*
 * Registers NmeaViewModel with Hilt's view-model map through two Dagger modules. One binds the
 * injected instance as a ViewModel under its class key, and the other adds that same key to the
 * key set with a true marker.
 */
package com.fenletix.logbook.feature.nmea.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NmeaViewModel_HiltModules {
  private NmeaViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NmeaViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NmeaViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NmeaViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() { return true; }
  }
}
