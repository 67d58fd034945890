/*
 * Singleton mutable property reference that reads and writes Meteo.isDisplayed on a receiver cast
 * to Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldIsDisplayed: MutablePropertyReference1Impl(

    Meteo::class.java, "isDisplayed", "isDisplayed()Z",
    0) {
  override fun get(`receiver`: Any?): Boolean = (receiver as Meteo).isDisplayed

  /**
   * The cast is to a non-null Boolean, so null throws rather than becoming false.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).isDisplayed = value as Boolean
  }
}
