/*
 * Singleton mutable property reference that reads and writes Meteo.isPublic on a receiver cast to
 * Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldIsPublic: MutablePropertyReference1Impl(

    Meteo::class.java, "isPublic", "isPublic()Z",
    0) {
  override fun get(`receiver`: Any?): Boolean = (receiver as Meteo).isPublic

  /**
   * The cast is to a non-null Boolean, so null throws rather than becoming false.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).isPublic = value as Boolean
  }
}
