/*
 * Holds the fully qualified class name used as the BindsModule map key, together with a static
 * field of TripPreparationListViewModel's type.
 */
package com.fenletix.logbook.feature.trip_preparation.ui;

public final class TripPreparationListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static TripPreparationListViewModel keepFieldType;

  /**
   * It spells the class's fully qualified name, so moving or renaming the view model leaves it
   * mismatched.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationListViewModel";
}
