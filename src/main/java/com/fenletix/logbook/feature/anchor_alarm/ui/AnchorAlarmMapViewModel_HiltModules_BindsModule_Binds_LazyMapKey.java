/*
 * Pairs the fully qualified class name used as BindsModule's lazy class key with a field typed as
 * the view model.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui;

/**
 * Keeps the @LazyClassKey of {@link AnchorAlarmMapViewModel_HiltModules.BindsModule}.
 */
public final class AnchorAlarmMapViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AnchorAlarmMapViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.anchor_alarm.ui.AnchorAlarmMapViewModel";
}
