/*
 * Singleton mutable property reference that reads and writes Meteo.zoomMax on a receiver cast to
 * Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldZoomMax: MutablePropertyReference1Impl(

    Meteo::class.java, "zoomMax", "getZoomMax()Ljava/lang/Integer;",
    0) {
  override fun get(`receiver`: Any?): Int? = (receiver as Meteo).zoomMax

  /**
   * The value must be a boxed Int or null, so a Long or a Double throws.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).zoomMax = value as Int?
  }
}
