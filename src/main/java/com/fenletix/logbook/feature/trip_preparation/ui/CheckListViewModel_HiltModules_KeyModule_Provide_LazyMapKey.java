/*
 * Holds the string class key for the KeyModule map entry, together with a static field of
 * CheckListViewModel's type.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

public final class CheckListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CheckListViewModel keepFieldType;

  /**
   * This string must spell the view model's fully qualified class name. A rename or a move of the
   * class breaks the match.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trip_preparation.ui.CheckListViewModel";
}
