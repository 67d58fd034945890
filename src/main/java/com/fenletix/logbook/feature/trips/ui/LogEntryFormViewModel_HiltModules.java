/*
 * Registers LogEntryFormViewModel in Hilt's view model maps using two Dagger modules, both keyed
 * by its class through @LazyClassKey. BindsModule maps that key to the view model, returned as a
 * ViewModel. KeyModule maps the same key to true in the key set. The private constructors stop
 * other code from creating any of these classes.
 */
package com.fenletix.logbook.feature.trips.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LogEntryFormViewModel_HiltModules {
  private LogEntryFormViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LogEntryFormViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LogEntryFormViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LogEntryFormViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
