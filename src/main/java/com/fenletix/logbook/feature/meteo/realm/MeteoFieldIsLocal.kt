/*
 * Singleton mutable property reference that reads and writes Meteo.isLocal on a receiver cast to
 * Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldIsLocal: MutablePropertyReference1Impl(

    Meteo::class.java, "isLocal", "isLocal()Z",
    0) {
  override fun get(`receiver`: Any?): Boolean = (receiver as Meteo).isLocal

  /**
   * The cast is to a non-null Boolean, so null throws rather than becoming false.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).isLocal = value as Boolean
  }
}
