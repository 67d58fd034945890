package com.fenletix.logbook.feature.battery

/** The callback for [BatteryPlugin] */
fun interface OnBatteryConditionStateChangeListener {
  /**
   * Receives whether the default battery conditions are met after each processed change.
   */
  fun onChange(condition: Boolean)
}
