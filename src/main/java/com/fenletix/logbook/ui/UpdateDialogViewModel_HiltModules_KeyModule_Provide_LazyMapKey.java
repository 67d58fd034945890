/*
 * Holds the class-name string used as the lazy map key of KeyModule.provide; it must match the
 * view model's name.
 */
package com.fenletix.logbook.ui;

public final class UpdateDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps the UpdateDialogViewModel type referenced so shrinking retains the class named below.
   */
  static UpdateDialogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.ui.UpdateDialogViewModel";
}
