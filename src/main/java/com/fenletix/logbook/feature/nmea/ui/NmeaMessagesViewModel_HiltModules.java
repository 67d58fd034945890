/*
 * Registers NmeaMessagesViewModel with Hilt. BindsModule binds the instance as a ViewModel into
 * the HiltViewModelMap keyed lazily by class. KeyModule adds that class key, with a true value, to
 * the HiltViewModelMap key set.
 */
package com.fenletix.logbook.feature.nmea.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NmeaMessagesViewModel_HiltModules {
  private NmeaMessagesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NmeaMessagesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NmeaMessagesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NmeaMessagesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value is only a placeholder in the key-set map; the class key carries the
      // meaning.
      return true;
    }
  }
}
