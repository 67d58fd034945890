/*
 * String class key matching NmeaMessagesViewModel's key-set entry in KeyModule.
 */
package com.fenletix.logbook.feature.nmea.ui;

public final class NmeaMessagesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NmeaMessagesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.nmea.ui.NmeaMessagesViewModel";
}
