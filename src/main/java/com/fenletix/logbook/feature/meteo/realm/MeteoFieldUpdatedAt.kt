/*
 * Singleton mutable property reference that gives untyped get and set access to Meteo.updatedAt
 * through a receiver cast to Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldUpdatedAt: MutablePropertyReference1Impl(

    Meteo::class.java, "updatedAt", "getUpdatedAt()Lio/realm/kotlin/types/RealmInstant;",
    0) {
  override fun get(`receiver`: Any?): Any? = (receiver as Meteo).updatedAt

  /**
   * The cast is to a non-null RealmInstant, so passing null throws instead of clearing the
   * timestamp.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).updatedAt = value as RealmInstant
  }
}
