/*
 * Registers StartlineViewModel in Hilt's view-model map through two modules that use the same lazy
 * class key. BindsModule maps that key to the injected instance, typed as ViewModel. KeyModule
 * adds a true entry to the HiltViewModelMap key set for the same class.
 */
package com.fenletix.logbook.feature.startline.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StartlineViewModel_HiltModules {
  private StartlineViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StartlineViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StartlineViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(StartlineViewModel.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
