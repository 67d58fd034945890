/*
 * Declares the method through which an injector fills an AnchorAlarmService's fields.
 */
package com.fenletix.logbook.feature.anchor_alarm.service;

public interface AnchorAlarmService_GeneratedInjector {
  void injectAnchorAlarmService(AnchorAlarmService anchorAlarmService);
}
