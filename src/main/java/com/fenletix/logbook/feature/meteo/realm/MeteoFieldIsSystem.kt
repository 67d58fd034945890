/*
 * Singleton mutable property reference that reads and writes Meteo.isSystem on a receiver cast to
 * Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldIsSystem: MutablePropertyReference1Impl(

    Meteo::class.java, "isSystem", "isSystem()Z",
    0) {
  override fun get(`receiver`: Any?): Boolean = (receiver as Meteo).isSystem

  /**
   * The cast is to a non-null Boolean, so null throws rather than becoming false.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).isSystem = value as Boolean
  }
}
