package com.fenletix.logbook.feature.trips.ui;

public final class TripMapRouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Name key; it must match the TripMapRouteViewModel class name exactly.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.trips.ui.TripMapRouteViewModel";

  // Keeps the view model type referenced so it survives shrinking.
  static TripMapRouteViewModel keepFieldType;
}
