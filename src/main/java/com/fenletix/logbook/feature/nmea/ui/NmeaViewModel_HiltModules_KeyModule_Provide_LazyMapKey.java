/*
 * Holds the same key-name string and typed field as the binds entry, here for the key-set entry.
 */
package com.fenletix.logbook.feature.nmea.ui;

public final class NmeaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NmeaViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.nmea.ui.NmeaViewModel";
}
