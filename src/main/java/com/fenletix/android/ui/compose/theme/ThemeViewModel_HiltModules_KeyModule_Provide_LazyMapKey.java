/*
 * Names the key of ThemeViewModel's KeyModule entry; it must match the BindsModule key for both
 * maps to agree.
 */
package com.fenletix.android.ui.compose.theme;

public final class ThemeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the ThemeViewModel type referenced so shrinking retains the class named below.
   */
  static ThemeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.ui.compose.theme.ThemeViewModel";
}
