/*
 * Gives the KeyModule map entry its lazy key, which is the view model's fully qualified class
 * name.
 */
package com.fenletix.logbook.feature.pois.ui;

public final class PointOfInterestListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PointOfInterestListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.pois.ui.PointOfInterestListViewModel";
}
