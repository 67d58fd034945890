/*
 * Second singleton reference to Meteo.id, with the same getter and nullable RealmUUID setter as
 * MeteoFieldId.
 */
package com.fenletix.logbook.feature.meteo.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MeteoPrimaryKeyId: MutablePropertyReference1Impl(

    Meteo::class.java, "id", "getId()Lio/realm/kotlin/types/RealmUUID;",
    0) {
  override fun get(`receiver`: Any?): Any? = (receiver as Meteo).id

  /**
   * Writing through either reference changes the same id property on the receiver.
   */
  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).id = value as RealmUUID?
  }
}
