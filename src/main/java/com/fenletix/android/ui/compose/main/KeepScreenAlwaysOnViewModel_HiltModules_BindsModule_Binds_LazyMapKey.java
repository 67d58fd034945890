/*
 * Gives the lazy map key for the binds entry as a class-name string; keepFieldType is a null field
 * typed as the view model.
 */
package com.fenletix.android.ui.compose.main;

public final class KeepScreenAlwaysOnViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("nullness:initialization.fields.uninitialized")
  public static String lazyClassKeyName =
          "com.fenletix.android.ui.compose.main.KeepScreenAlwaysOnViewModel";

  static KeepScreenAlwaysOnViewModel keepFieldType = null;
}
