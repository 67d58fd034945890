/*
 * Singleton mutable property reference that reads and writes Meteo.lngStart on a receiver cast to
 * Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldLngStart: MutablePropertyReference1Impl(

    Meteo::class.java, "lngStart", "getLngStart()Ljava/lang/Double;",
    0) {
  override fun get(`receiver`: Any?): Double? = (receiver as Meteo).lngStart

  /**
   * Only a Double or null is accepted, so a boxed Float or Int throws.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).lngStart = value as Double?
  }
}
