/*
 * Registers SupportRequestViewModel in Hilt's view-model map through two modules that use the same
 * lazy class key. BindsModule maps that key to the injected instance, typed as ViewModel.
 * KeyModule adds a true entry to the HiltViewModelMap key set for the same class.
 */
package com.fenletix.logbook.feature.support_request;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SupportRequestViewModel_HiltModules {
  private SupportRequestViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SupportRequestViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SupportRequestViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(SupportRequestViewModel.class)
    @IntoMap
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
