/*
 * Names the key of TitleViewModel's BindsModule entry; the string must equal that class's full
 * name.
 */
package com.fenletix.android.ui.compose.main;

public final class TitleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Keeps the TitleViewModel type referenced so shrinking retains the class named below.
   */
  static TitleViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.ui.compose.main.TitleViewModel";
}
