/*
 * Registers InstrumentCellViewModel with Hilt's view-model maps through two Dagger modules keyed
 * by the same lazy class key. KeyModule records the class in the key set, and BindsModule maps
 * that key to the injected instance as a ViewModel.
 */
package com.fenletix.logbook.feature.instruments.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InstrumentCellViewModel_HiltModules {
  private InstrumentCellViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InstrumentCellViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters here; true just marks that the key is present.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InstrumentCellViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InstrumentCellViewModel arg0);
  }
}
