/*
 * String class key matching NmeaIndicatorViewModel's ViewModel binding in BindsModule's lazy map.
 */
package com.fenletix.logbook.feature.nmea.ui;

public final class NmeaIndicatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NmeaIndicatorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.fenletix.logbook.feature.nmea.ui.NmeaIndicatorViewModel";
}
