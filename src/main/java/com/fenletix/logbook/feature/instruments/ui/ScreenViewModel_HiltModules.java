/*
 * Registers ScreenViewModel with Hilt's view-model maps through two Dagger modules sharing one
 * lazy class key. KeyModule adds the class to the key set, and BindsModule binds the injected
 * instance under that key as a ViewModel.
 */
package com.fenletix.logbook.feature.instruments.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScreenViewModel_HiltModules {
  private ScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // True is just a presence marker; the key carries the meaning.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScreenViewModel arg0);
  }
}
