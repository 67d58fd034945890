/*
 * Declares the method through which a component fills an InstrumentAlarmService's injected fields.
 */
package com.fenletix.logbook.feature.instrument_alarm;

public interface InstrumentAlarmService_GeneratedInjector {
  void injectInstrumentAlarmService(InstrumentAlarmService instrumentAlarmService);
}
