/*
 * Holds the string form of the class key for the KeyModule entry, plus a static field typed to
 * TripPreparationFormViewModel.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

public final class TripPreparationFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TripPreparationFormViewModel keepFieldType;

  /**
   * This value spells the class's fully qualified name, so it must change whenever the class is
   * renamed or moved.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationFormViewModel";
}
