package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference to Meteo.source. Nullable String; passing a different type to set throws a cast
 * exception.
 */
internal object MeteoFieldSource: MutablePropertyReference1Impl(

    Meteo::class.java, "source", "getSource()Ljava/lang/String;",
    0) {
  override fun get(`receiver`: Any?): Any? = (receiver as Meteo).source

  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).source = value as String?
  }
}
