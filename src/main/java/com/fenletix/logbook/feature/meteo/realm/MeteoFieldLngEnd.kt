/*
 * Singleton mutable property reference that reads and writes Meteo.lngEnd on a receiver cast to
 * Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldLngEnd: MutablePropertyReference1Impl(

    Meteo::class.java, "lngEnd", "getLngEnd()Ljava/lang/Double;",
    0) {
  override fun get(`receiver`: Any?): Double? = (receiver as Meteo).lngEnd

  /**
   * Only a Double or null is accepted, so a boxed Float or Int throws.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).lngEnd = value as Double?
  }
}
