/*
 * Records FeatureViewModel's qualified class name as the lazy map key for the key-set entry.
 */
package com.fenletix.logbook.feature.billing.ui;

public final class FeatureViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.billing.ui.FeatureViewModel";

  static FeatureViewModel keepFieldType;
}
