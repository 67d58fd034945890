/*
 * Registers SogOverlayViewModel with Hilt's view-model lookup. BindsModule puts the instance into
 * the view-model map keyed by its class, and KeyModule adds the same class key to the key set that
 * Hilt consults to decide whether a model is injectable.
 */
package com.fenletix.logbook.feature.coach;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SogOverlayViewModel_HiltModules {
  private SogOverlayViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SogOverlayViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SogOverlayViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SogOverlayViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
