/*
 * Registers BackupRestoreListViewModel with Hilt through two Dagger modules keyed by the same lazy
 * class key. BindsModule puts the ViewModel into the HiltViewModelMap. KeyModule adds a true value
 * to the matching key set. BackupRestoreListViewModel_HiltModules_KeyModule_ProvideFactory exposes
 * that value as a Dagger factory.
 */
package com.fenletix.android.backup.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BackupRestoreListViewModel_HiltModules {
  private BackupRestoreListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BackupRestoreListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BackupRestoreListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BackupRestoreListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
