/*
 * Exposes the nullable synchronizedAt timestamp of MapServer as a mutable property reference,
 * identified by owner class, property name and the getter's JVM signature.
 */
package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldSynchronizedAt : MutablePropertyReference1Impl(MapServer::class.java, "synchronizedAt", "getSynchronizedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
	override fun get(receiver: Any?): RealmInstant? = (receiver as MapServer).synchronizedAt
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).synchronizedAt = value as RealmInstant }
}
