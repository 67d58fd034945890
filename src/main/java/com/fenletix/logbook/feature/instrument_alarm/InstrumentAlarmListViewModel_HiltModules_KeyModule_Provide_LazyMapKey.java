package com.fenletix.logbook.feature.instrument_alarm;

/**
 * Same key name as the binds module's key, so the marker entry and the binding share one map key.
 */
public final class InstrumentAlarmListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Fully qualified name of the class used as the map key.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.instrument_alarm.InstrumentAlarmListViewModel";

  /* Keeps a reference to the key class type */
  static InstrumentAlarmListViewModel keepFieldType;
}
