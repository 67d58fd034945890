/*
 * Declares the method through which an injector fills a RemoteAnchorAlarmService's fields.
 */
package com.fenletix.logbook.feature.anchor_alarm.service;

public interface RemoteAnchorAlarmService_GeneratedInjector {
  void injectRemoteAnchorAlarmService(RemoteAnchorAlarmService remoteAnchorAlarmService);
}
