/*
 * Singleton mutable property reference that reads and writes Meteo.latEnd on a receiver cast to
 * Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldLatEnd: MutablePropertyReference1Impl(

    Meteo::class.java, "latEnd", "getLatEnd()Ljava/lang/Double;",
    0) {
  override fun get(`receiver`: Any?): Double? = (receiver as Meteo).latEnd

  /**
   * Only a Double or null is accepted, so a boxed Float or Int throws.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).latEnd = value as Double?
  }
}
