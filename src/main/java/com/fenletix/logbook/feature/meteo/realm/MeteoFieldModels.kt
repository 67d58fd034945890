/*
 * Singleton mutable property reference that reads and writes Meteo.models on a receiver cast to
 * Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldModels: MutablePropertyReference1Impl(

    Meteo::class.java, "models", "getModels()Ljava/lang/String;",
    0) {
  override fun get(`receiver`: Any?): String? = (receiver as Meteo).models

  /**
   * The cast is to a nullable String, so null clears models and any other type throws.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).models = value as String?
  }
}
