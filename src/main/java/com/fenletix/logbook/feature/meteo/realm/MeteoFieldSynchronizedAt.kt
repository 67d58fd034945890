package com.fenletix.logbook.feature.meteo.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Reference to Meteo.synchronizedAt. RealmInstant is nullable here, so set can clear it.
 */
internal object MeteoFieldSynchronizedAt: MutablePropertyReference1Impl(

    Meteo::class.java, "synchronizedAt", "getSynchronizedAt()Lio/realm/kotlin/types/RealmInstant;",
    0) {
  override fun get(`receiver`: Any?): Any? = (receiver as Meteo).synchronizedAt

  override fun set(`receiver`: Any?, `value`: Any?) {
    (receiver as Meteo).synchronizedAt = value as RealmInstant?
  }
}
