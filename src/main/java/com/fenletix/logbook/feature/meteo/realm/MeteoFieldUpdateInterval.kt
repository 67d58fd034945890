/*
 * Singleton mutable property reference that reads and writes Meteo.updateInterval on a receiver
 * cast to Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldUpdateInterval: MutablePropertyReference1Impl(

    Meteo::class.java, "updateInterval", "getUpdateInterval()Ljava/lang/Integer;",
    0) {
  override fun get(`receiver`: Any?): Int? = (receiver as Meteo).updateInterval

  /**
   * The value must be a boxed Int or null, and a Long or any other number type throws a cast
   * exception.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).updateInterval = value as Int?
  }
}
