/*
 * Registers AnchorAlarmMapViewModel with the view-model map. BindsModule maps the view model's
 * class key to its instance typed as ViewModel. KeyModule adds the same class key to the key set
 * with the value true.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings("ProtectedMembersInFinalClass")
public final class AnchorAlarmMapViewModel_HiltModules {
  private AnchorAlarmMapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AnchorAlarmMapViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AnchorAlarmMapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AnchorAlarmMapViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true, so this entry carries no data beyond its key.
      return true;
    }
  }
}
