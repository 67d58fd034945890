/*
 * Exposes MapServer.url as a mutable property reference that reads and writes the string through a
 * receiver cast to MapServer.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldUrl : MutablePropertyReference1Impl(MapServer::class.java, "url", "getUrl()Ljava/lang/String;", 0) {
	override fun get(receiver: Any?): String = (receiver as MapServer).url
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).url = value as String }
}
