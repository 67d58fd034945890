/*
 * Declares the method a component uses to inject a BatteryBroadcastReceiver's dependencies.
 */
package com.fenletix.logbook.feature.battery;

public interface BatteryBroadcastReceiver_GeneratedInjector {
  void injectBatteryBroadcastReceiver(BatteryBroadcastReceiver batteryBroadcastReceiver);
}
