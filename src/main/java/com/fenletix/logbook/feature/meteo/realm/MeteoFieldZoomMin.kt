/*
 * Singleton mutable property reference that reads and writes Meteo.zoomMin on a receiver cast to
 * Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldZoomMin: MutablePropertyReference1Impl(

    Meteo::class.java, "zoomMin", "getZoomMin()Ljava/lang/Integer;",
    0) {
  override fun get(`receiver`: Any?): Int? = (receiver as Meteo).zoomMin

  /**
   * The value must be a boxed Int or null, so a Long or a Double throws.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).zoomMin = value as Int?
  }
}
