/*
 * Carries, as a string, the class name used as the lazy map key for the anchor-alarm view model.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui;

public final class AnchorAlarmViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AnchorAlarmViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.anchor_alarm.ui.AnchorAlarmViewModel";
}
