/*
 * Registers MainViewModel with Hilt's view-model support through two modules. BindsModule puts the
 * instance binding into the view-model map, and KeyModule adds its class key to the key set. Both
 * use the same lazy class key, so a lookup by key in the set matches the entry in the map. The
 * private constructors keep these holders from being instantiated.
 */
package com.fenletix.logbook;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds MainViewModel into the ViewModel map keyed by its class, resolved lazily by name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean entry only marks MainViewModel as present in the key set; the value is unused.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MainViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
