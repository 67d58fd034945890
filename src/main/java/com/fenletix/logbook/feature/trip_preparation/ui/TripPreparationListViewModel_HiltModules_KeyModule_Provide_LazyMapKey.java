/*
 * Holds the class key string for the KeyModule map entry and a static field of type
 * TripPreparationListViewModel.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

public final class TripPreparationListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TripPreparationListViewModel keepFieldType;

  /**
   * Has to stay equal to the view model's fully qualified class name, so it goes out of date if
   * the class moves.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationListViewModel";
}
