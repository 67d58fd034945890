/*
 * Gives the KeyModule map entry its lazy key, which is the model's fully qualified class name.
 */
package com.fenletix.logbook.feature.pois.ui;

public final class PointOfInterestDetailModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PointOfInterestDetailModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.pois.ui.PointOfInterestDetailModel";
}
