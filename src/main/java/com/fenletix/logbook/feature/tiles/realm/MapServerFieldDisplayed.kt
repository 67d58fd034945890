/*
 * Exposes MapServer.displayed as a mutable property reference; set unboxes the value with a
 * Boolean cast, so a non-Boolean value throws.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldDisplayed : MutablePropertyReference1Impl(MapServer::class.java, "displayed", "getDisplayed()Z", 0) {
	override fun get(receiver: Any?): Boolean = (receiver as MapServer).displayed
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).displayed = value as Boolean }
}
