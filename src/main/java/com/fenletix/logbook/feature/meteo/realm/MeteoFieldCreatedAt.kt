/*
 * Singleton mutable property reference that gives untyped get and set access to Meteo.createdAt
 * through a receiver cast to Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldCreatedAt: MutablePropertyReference1Impl(

    Meteo::class.java, "createdAt", "getCreatedAt()Lio/realm/kotlin/types/RealmInstant;",
    0) {
  override fun get(`receiver`: Any?): Any? = (receiver as Meteo).createdAt

  /**
   * The cast is to a non-null RealmInstant, so passing null throws instead of clearing the
   * timestamp.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).createdAt = value as RealmInstant
  }
}
