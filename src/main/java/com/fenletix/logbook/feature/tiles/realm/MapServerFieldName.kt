/*
 * Exposes MapServer.name as a mutable property reference that reads and assigns the string on a
 * receiver cast to MapServer.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldName : MutablePropertyReference1Impl(MapServer::class.java, "name", "getName()Ljava/lang/String;", 0) {
	override fun get(receiver: Any?): String = (receiver as MapServer).name
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).name = value as String }
}
