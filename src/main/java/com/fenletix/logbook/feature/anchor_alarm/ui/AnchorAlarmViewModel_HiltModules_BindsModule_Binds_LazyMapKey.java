/*
 * Pairs the fully qualified class name used as BindsModule's lazy class key with a field typed as
 * the view model.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui;

/**
 * Keeps the @LazyClassKey of {@link AnchorAlarmViewModel_HiltModules.BindsModule}.
 */
public final class AnchorAlarmViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AnchorAlarmViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.anchor_alarm.ui.AnchorAlarmViewModel";
}
