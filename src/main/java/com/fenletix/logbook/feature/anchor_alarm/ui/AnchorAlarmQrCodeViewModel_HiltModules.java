/*
 * Registers AnchorAlarmQrCodeViewModel with the view-model map. BindsModule maps its class key to
 * the instance typed as ViewModel. KeyModule puts the same class key into the key set with the
 * value true.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings("ProtectedMembersInFinalClass")
public final class AnchorAlarmQrCodeViewModel_HiltModules {
  private AnchorAlarmQrCodeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AnchorAlarmQrCodeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AnchorAlarmQrCodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AnchorAlarmQrCodeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true, so this entry carries no data beyond its key.
      return true;
    }
  }
}
