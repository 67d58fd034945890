/*
 * Adds LogEntryInfoWindowViewModel to Hilt's view model maps through two Dagger modules, each
 * keyed by the class through @LazyClassKey. BindsModule maps the key to the view model, returned
 * as a ViewModel. KeyModule maps the key to true in the key set that Hilt consults. The private
 * constructors prevent outside creation of these holders.
 */
package com.fenletix.logbook.feature.trips.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LogEntryInfoWindowViewModel_HiltModules {
  private LogEntryInfoWindowViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LogEntryInfoWindowViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LogEntryInfoWindowViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LogEntryInfoWindowViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
