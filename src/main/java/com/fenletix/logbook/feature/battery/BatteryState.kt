package com.fenletix.logbook.feature.battery

/** Is the battery charging or not */
enum class BatteryState(val isCharging: Boolean) {
  /**
   * Only DISCHARGING reports not charging; every other state counts as charging.
   */
  DISCHARGING(false),
  USB_CHARGING(true),
  AC_CHARGING(true),
  UNKNOWN_CHARGING(true),
}
