package com.fenletix.logbook.feature.cockpit.ui;

/**
 * The string names the same class that keepFieldType refers to, so the two must be renamed
 * together.
 */
public final class ManOverBoardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ManOverBoardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.cockpit.ui.ManOverBoardViewModel";
}
