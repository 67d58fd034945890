/*
 * Singleton mutable property reference that gives untyped get and set access to Meteo.deletedAt
 * through a receiver cast to Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldDeletedAt: MutablePropertyReference1Impl(

    Meteo::class.java, "deletedAt", "getDeletedAt()Lio/realm/kotlin/types/RealmInstant;",
    0) {
  override fun get(`receiver`: Any?): RealmInstant? = (receiver as Meteo).deletedAt

  /**
   * The cast is nullable, so setting null clears deletedAt, while the createdAt setter rejects
   * null.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).deletedAt = value as RealmInstant?
  }
}
