/*
 * Singleton mutable property reference that reads and writes Meteo.id on a receiver cast to Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldId: MutablePropertyReference1Impl(

    Meteo::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;",
    0) {
  override fun get(`receiver`: Any?): Any? = (receiver as Meteo).id

  /**
   * This setter has the same target and nullable RealmUUID cast as MeteoPrimaryKeyId, so null
   * passes the cast.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).id = value as RealmUUID?
  }
}
