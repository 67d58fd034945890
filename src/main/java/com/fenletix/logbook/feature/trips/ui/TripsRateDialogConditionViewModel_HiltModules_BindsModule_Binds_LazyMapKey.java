package com.fenletix.logbook.feature.trips.ui;

public final class TripsRateDialogConditionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The string must equal the class's qualified name for the lazy key to resolve.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trips.ui.TripsRateDialogConditionViewModel";

  // Keeps the view model type referenced so it survives shrinking.
  static TripsRateDialogConditionViewModel keepFieldType;
}
