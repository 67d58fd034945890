/*
 * Registers StartPageWrapperViewModel with Hilt through two modules that use the same lazy class
 * key. BindsModule puts the view model into the ViewModel map, and KeyModule puts a marker into
 * the matching key set. Private constructors keep both modules and the outer holder from being
 * instantiated.
 */
package com.fenletix.logbook.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StartPageWrapperViewModel_HiltModules {
  private StartPageWrapperViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds StartPageWrapperViewModel into the ViewModel map keyed by its class, resolved lazily by name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(StartPageWrapperViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StartPageWrapperViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean entry only marks StartPageWrapperViewModel as present in the key set; the value is unused.
     */
    @Provides
    @IntoMap
    @LazyClassKey(StartPageWrapperViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
