package com.fenletix.logbook.feature.instrument_alarm;

/**
 * Keeps the key class referenced by name, so it can be resolved lazily and not loaded up front.
 */
public final class InstrumentAlarmListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Fully qualified name of the class used as the map key.
   */
  public static String lazyClassKeyName = "com.fenletix.logbook.feature.instrument_alarm.InstrumentAlarmListViewModel";

  /* Keeps a reference to the key class type */
  static InstrumentAlarmListViewModel keepFieldType;
}
