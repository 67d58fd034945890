/*
 * Records SogOverlayViewModel's qualified class name as the lazy map key for the key-set entry.
 */
package com.fenletix.logbook.feature.coach;

public final class SogOverlayViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.coach.SogOverlayViewModel";

  static SogOverlayViewModel keepFieldType;
}
