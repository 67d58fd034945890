/*
 * Registers LogEntryPagerViewModel with Hilt through two Dagger modules, both keyed by its class
 * through @LazyClassKey. BindsModule maps the key to the view model as a ViewModel. KeyModule maps
 * the key to true in the key set map. The private constructors block outside creation of all three
 * classes.
 */
package com.fenletix.logbook.feature.trips.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LogEntryPagerViewModel_HiltModules {
  private LogEntryPagerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LogEntryPagerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LogEntryPagerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LogEntryPagerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
