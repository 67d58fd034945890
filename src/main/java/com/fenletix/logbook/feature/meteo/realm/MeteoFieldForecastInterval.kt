/*
 * Singleton mutable property reference that reads and writes Meteo.forecastInterval on a receiver
 * cast to Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldForecastInterval: MutablePropertyReference1Impl(

    Meteo::class.java, "forecastInterval", "getForecastInterval()Ljava/lang/Integer;",
    0) {
  override fun get(`receiver`: Any?): Int? = (receiver as Meteo).forecastInterval

  /**
   * The value must be a boxed Int or null, and a Long or any other number type throws a cast
   * exception.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).forecastInterval = value as Int?
  }
}
