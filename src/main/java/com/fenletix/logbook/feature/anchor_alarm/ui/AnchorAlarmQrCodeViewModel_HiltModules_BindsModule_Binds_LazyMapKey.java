/*
 * Pairs the fully qualified class name used as BindsModule's lazy class key with a field typed as
 * this view model.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui;

/**
 * Keeps the @LazyClassKey of {@link AnchorAlarmQrCodeViewModel_HiltModules.BindsModule}.
 */
public final class AnchorAlarmQrCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AnchorAlarmQrCodeViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.anchor_alarm.ui.AnchorAlarmQrCodeViewModel";
}
