/*
 * Stores the fully qualified class name used as the string key for the BindsModule map entry,
 * alongside a static field of type TripPreparationListGroupItemViewModel.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

public final class TripPreparationListGroupItemViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TripPreparationListGroupItemViewModel keepFieldType;

  /**
   * It spells the fully qualified class name, so renaming or moving the view model class leaves it
   * out of step.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationListGroupItemViewModel";
}
