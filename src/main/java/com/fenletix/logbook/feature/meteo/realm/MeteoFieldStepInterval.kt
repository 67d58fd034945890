/*
 * Singleton mutable property reference that reads and writes Meteo.stepInterval on a receiver cast
 * to Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldStepInterval: MutablePropertyReference1Impl(

    Meteo::class.java, "stepInterval", "getStepInterval()Ljava/lang/Integer;",
    0) {
  override fun get(`receiver`: Any?): Int? = (receiver as Meteo).stepInterval

  /**
   * The value must be a boxed Int or null, and a Long or any other number type throws a cast
   * exception.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).stepInterval = value as Int?
  }
}
