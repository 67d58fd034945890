/*
 * Registers IncomingRequestViewModel in Hilt's view model map through two Dagger modules that
 * share one lazy class key. BindsModule maps the key to the view model, and KeyModule adds the
 * same key to the key set with a true marker.
 */
package com.fenletix.logbook.feature.p2p_data.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class IncomingRequestViewModel_HiltModules {
  private IncomingRequestViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(IncomingRequestViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(IncomingRequestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(IncomingRequestViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true, so the key entry alone carries the meaning.
      return true;
    }
  }
}
