/*
 * Registers StartupViewModel with Hilt's ViewModel maps in two parts. BindsModule puts the view
 * model itself into the map keyed by its class, and KeyModule adds a marker entry under the same
 * key to the key set. Both use lazy class keys, so the two entries are matched by class name.
 */
package com.fenletix.android.splash_screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StartupViewModel_HiltModules {
  private StartupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds StartupViewModel into the ViewModel map keyed by its class, resolved lazily by name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(StartupViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StartupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean entry only marks StartupViewModel as present in the key set; the value is unused.
     */
    @Provides
    @IntoMap
    @LazyClassKey(StartupViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
