/*
 * Gives the lazy map key for the key-set entry as a class-name string; keepFieldType is a null
 * field of the view model type.
 */
package com.fenletix.android.ui.compose.main;

public final class KeepScreenAlwaysOnViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("nullness:initialization.fields.uninitialized")
  public static String lazyClassKeyName =
          "com.fenletix.android.ui.compose.main.KeepScreenAlwaysOnViewModel";

  static KeepScreenAlwaysOnViewModel keepFieldType = null;
}
