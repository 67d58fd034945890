/*
 * Supplies BackupRestoreListViewModel's full class name as the string key for the KeyModule
 * key-set entry.
 */
package com.fenletix.android.backup.ui;

public final class BackupRestoreListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BackupRestoreListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.backup.ui.BackupRestoreListViewModel";
}
