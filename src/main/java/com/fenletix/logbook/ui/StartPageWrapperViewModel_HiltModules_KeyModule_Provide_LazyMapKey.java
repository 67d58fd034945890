/*
 * Holds the class-name string used as the lazy map key of KeyModule.provide; it must match the
 * view model's name.
 */
package com.fenletix.logbook.ui;

public final class StartPageWrapperViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the StartPageWrapperViewModel type referenced so shrinking retains the class named below.
   */
  static StartPageWrapperViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.ui.StartPageWrapperViewModel";
}
