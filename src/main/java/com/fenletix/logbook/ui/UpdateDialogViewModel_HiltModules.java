/*
 * Registers UpdateDialogViewModel with Hilt through two modules keyed by the same lazy class key.
 * BindsModule adds the view model to the ViewModel map, and KeyModule adds a marker to the key set
 * that lists which view models exist. Private constructors stop any of these classes from being
 * instantiated.
 */
package com.fenletix.logbook.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateDialogViewModel_HiltModules {
  private UpdateDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds UpdateDialogViewModel into the ViewModel map keyed by its class, resolved lazily by name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(UpdateDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UpdateDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean entry only marks UpdateDialogViewModel as present in the key set; the value is unused.
     */
    @Provides
    @IntoMap
    @LazyClassKey(UpdateDialogViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
