/*
 * Singleton mutable property reference that reads and writes Meteo.originId on a receiver cast to
 * Meteo.
 */
package com.fenletix.logbook.feature.meteo.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoFieldOriginId: MutablePropertyReference1Impl(

    Meteo::class.java, "originId", "getOriginId()Lio/realm/kotlin/types/RealmUUID;",
    0) {
  override fun get(`receiver`: Any?): Any? = (receiver as Meteo).originId

  /**
   * The cast is to a non-null RealmUUID, unlike MeteoFieldId, so passing null throws here.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).originId = value as RealmUUID
  }
}
