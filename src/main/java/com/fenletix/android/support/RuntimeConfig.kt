package com.fenletix.android.support

import android.os.Build

object RuntimeConfig {
  /**
   * Plain mutable switch, kept apart from unitTesting, which is fixed at class load.
   */
  var testing: Boolean = false


  /** Indicator whether running under Robolectric (Build.FINGERPRINT == "robolectric"). */
  val unitTesting: Boolean = (Build.FINGERPRINT == "robolectric")
}
