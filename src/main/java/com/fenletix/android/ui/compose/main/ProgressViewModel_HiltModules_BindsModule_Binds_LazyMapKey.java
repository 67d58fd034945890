/*
 * Names ProgressViewModel as a string for the binds entry's lazy class key; keepFieldType is a
 * null field of that type.
 */
package com.fenletix.android.ui.compose.main;

public final class ProgressViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("nullness:initialization.fields.uninitialized")
  public static String lazyClassKeyName = "com.fenletix.android.ui.compose.main.ProgressViewModel";

  static ProgressViewModel keepFieldType = null;
}
