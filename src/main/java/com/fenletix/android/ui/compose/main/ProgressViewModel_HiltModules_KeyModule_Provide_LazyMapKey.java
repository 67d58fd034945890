/*
 * Names ProgressViewModel as a string for the key-set entry's lazy class key; keepFieldType is a
 * null field of that type.
 */
package com.fenletix.android.ui.compose.main;

public final class ProgressViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("nullness:initialization.fields.uninitialized")
  public static String lazyClassKeyName = "com.fenletix.android.ui.compose.main.ProgressViewModel";

  static ProgressViewModel keepFieldType = null;
}
