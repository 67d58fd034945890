/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, which gives true for the
 * BackupRestoreListViewModel key-set entry. The factory holds no state, so create always returns
 * one shared instance. That instance is built the first time the InstanceHolder class is used.
 */
package com.fenletix.android.backup.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackupRestoreListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BackupRestoreListViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BackupRestoreListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BackupRestoreListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackupRestoreListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
