/*
 * Singleton mutable property reference that reads and writes Meteo.grid on a receiver cast to
 * Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldGrid: MutablePropertyReference1Impl(

    Meteo::class.java, "grid", "getGrid()Ljava/lang/Double;",
    0) {
  override fun get(`receiver`: Any?): Double? = (receiver as Meteo).grid

  /**
   * Only a Double or null is accepted, and an Int such as 1 is not widened, so it throws.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).grid = value as Double?
  }
}
