package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference to Meteo.url. The cast target is a nullable String, like the attribution field.
 */
internal object MeteoFieldUrl: MutablePropertyReference1Impl(

    Meteo::class.java, "url", "getUrl()Ljava/lang/String;",
    0) {
  override fun get(`receiver`: Any?): Any? = (receiver as Meteo).url

  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).url = value as String?
  }
}
