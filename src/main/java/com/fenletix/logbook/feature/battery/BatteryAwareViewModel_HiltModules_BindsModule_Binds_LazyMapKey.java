/*
 * Carries, as a string, the class name used as the lazy map key for the battery-aware view model's
 * bind entry.
 */
package com.fenletix.logbook.feature.battery;

public final class BatteryAwareViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BatteryAwareViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.battery.BatteryAwareViewModel";
}
