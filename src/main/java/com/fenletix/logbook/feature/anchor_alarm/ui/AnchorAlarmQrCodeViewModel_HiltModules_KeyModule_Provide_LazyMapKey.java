/*
 * Pairs the fully qualified class name used as KeyModule's lazy class key with a field typed as
 * the view model.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui;

/**
 * Keeps the @LazyClassKey of {@link AnchorAlarmQrCodeViewModel_HiltModules.KeyModule}.
 */
public final class AnchorAlarmQrCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AnchorAlarmQrCodeViewModel keepFieldType;
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.anchor_alarm.ui.AnchorAlarmQrCodeViewModel";
}
