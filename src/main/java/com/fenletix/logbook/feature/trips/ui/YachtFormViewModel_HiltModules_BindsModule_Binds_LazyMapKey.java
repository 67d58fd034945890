package com.fenletix.logbook.feature.trips.ui;

public final class YachtFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must match the YachtFormViewModel class name exactly.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trips.ui.YachtFormViewModel";

  // Keeps the view model type referenced so it survives shrinking.
  static YachtFormViewModel keepFieldType;
}
