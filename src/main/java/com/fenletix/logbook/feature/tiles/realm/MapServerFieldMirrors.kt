/*
 * Exposes the string-typed _mirrors property of MapServer under that exact name, with get and set
 * casting the receiver to MapServer.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldMirrors : MutablePropertyReference1Impl(MapServer::class.java, "_mirrors", "get_mirrors()Ljava/lang/String;", 0) {
	override fun get(receiver: Any?): String = (receiver as MapServer)._mirrors
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer)._mirrors = value as String }
}
