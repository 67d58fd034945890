/*
 * Holds the class key string for the KeyModule entry together with a static field typed as
 * TripPreparationListGroupItemViewModel.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

public final class TripPreparationListGroupItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static TripPreparationListGroupItemViewModel keepFieldType;

  /**
   * Must match the view model's fully qualified class name exactly, so a rename or a package move
   * invalidates it.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationListGroupItemViewModel";
}
