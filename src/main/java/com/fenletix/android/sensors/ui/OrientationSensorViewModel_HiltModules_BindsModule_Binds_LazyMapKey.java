/*
 * Keeps the view model's class name as a string key for the BindsModule map entry.
 */
package com.fenletix.android.sensors.ui;

public final class OrientationSensorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OrientationSensorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.android.sensors.ui.OrientationSensorViewModel";
}
