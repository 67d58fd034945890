package com.fenletix.logbook.feature.trips.ui;

public final class TripsRateDialogConditionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trips.ui.TripsRateDialogConditionViewModel";

  // Keeps the view model type referenced so it survives shrinking.
  static TripsRateDialogConditionViewModel keepFieldType;
}
