/*
 * Exposes MapServer.system as a mutable property reference; set requires a Boolean value and get
 * returns the stored flag.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldSystem : MutablePropertyReference1Impl(MapServer::class.java, "system", "getSystem()Z", 0) {
	override fun get(receiver: Any?): Boolean = (receiver as MapServer).system
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).system = value as Boolean }
}
