/*
 * Exposes the attribution property of MapServer as a mutable property reference whose get and set
 * cast an untyped receiver to MapServer.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldAttribution : MutablePropertyReference1Impl(MapServer::class.java, "attribution", "getAttribution()Ljava/lang/String;", 0) {
	override fun get(receiver: Any?): String = (receiver as MapServer).attribution
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).attribution = value as String }
}
