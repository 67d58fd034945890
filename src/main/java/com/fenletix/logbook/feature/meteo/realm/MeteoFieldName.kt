/*
 * Singleton mutable property reference that reads and writes Meteo.name on a receiver cast to
 * Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldName: MutablePropertyReference1Impl(

    Meteo::class.java, "name", "getName()Ljava/lang/String;",
    0) {
  override fun get(`receiver`: Any?): Any? = (receiver as Meteo).name

  /**
   * The cast is to a non-null String, so null throws and name cannot be cleared through this
   * reference.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).name = value as String
  }
}
