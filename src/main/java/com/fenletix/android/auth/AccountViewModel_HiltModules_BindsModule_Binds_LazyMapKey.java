/*
 * Supplies AccountViewModel's full class name as the string key for the BindsModule map entry.
 */
package com.fenletix.android.auth;

public final class AccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AccountViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.auth.AccountViewModel";
}
