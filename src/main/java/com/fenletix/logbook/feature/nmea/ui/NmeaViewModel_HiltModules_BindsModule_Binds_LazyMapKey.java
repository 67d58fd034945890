/*
 * Pairs the binds entry's class key, held as a name string, with a static field of that view-model
 * type.
 */
package com.fenletix.logbook.feature.nmea.ui;

public final class NmeaViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NmeaViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.nmea.ui.NmeaViewModel";
}
