/*
 * Exposes the nullable deletedAt timestamp of MapServer as a mutable property reference, built
 * from the owner class, property name and getter JVM signature.
 */
package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldDeletedAt : MutablePropertyReference1Impl(MapServer::class.java, "deletedAt", "getDeletedAt()Lio/realm/kotlin/types/RealmInstant;", 0) {
	override fun get(receiver: Any?): RealmInstant? = (receiver as MapServer).deletedAt
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).deletedAt = value as RealmInstant }
}
