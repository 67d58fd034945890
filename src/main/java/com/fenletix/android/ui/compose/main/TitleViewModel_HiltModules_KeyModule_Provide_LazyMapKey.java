/*
 * Names the key of TitleViewModel's KeyModule entry; it must match the BindsModule key for both
 * maps to agree.
 */
package com.fenletix.android.ui.compose.main;

public final class TitleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the TitleViewModel type referenced so shrinking retains the class named below.
   */
  static TitleViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.ui.compose.main.TitleViewModel";
}
