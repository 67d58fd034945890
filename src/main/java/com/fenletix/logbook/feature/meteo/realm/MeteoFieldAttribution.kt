/*
 * Singleton mutable property reference that reads and writes Meteo.attribution on any receiver,
 * which is cast to Meteo first.
 */
package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldAttribution: MutablePropertyReference1Impl(

    Meteo::class.java, "attribution", "getAttribution()Ljava/lang/String;",
    0) {
  override fun get(`receiver`: Any?): String? = (receiver as Meteo).attribution

  /**
   * A null value clears attribution, and any value that is not a String throws a cast exception.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).attribution = value as String?
  }
}
