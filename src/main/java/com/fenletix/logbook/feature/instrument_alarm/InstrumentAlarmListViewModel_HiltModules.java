/*
 * Registers InstrumentAlarmListViewModel with Hilt's view model lookup through two modules.
 * KeyModule adds the class to the key set, and BindsModule maps the same key to the instance as a
 * ViewModel. Both use @LazyClassKey, so the key is the class name string rather than a class
 * literal.
 */
package com.fenletix.logbook.feature.instrument_alarm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InstrumentAlarmListViewModel_HiltModules {
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InstrumentAlarmListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(InstrumentAlarmListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(InstrumentAlarmListViewModel vm);
  }

  private InstrumentAlarmListViewModel_HiltModules() {
  }
}
