/*
 * Keeps the view model's class name as a string key for the KeyModule key-set entry.
 */
package com.fenletix.android.sensors.ui;

public final class OrientationSensorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static OrientationSensorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.sensors.ui.OrientationSensorViewModel";
}
