/*
 * Exposes the string-typed _type property of MapServer under that exact name, as a mutable
 * property reference with casting get and set.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldType : MutablePropertyReference1Impl(MapServer::class.java, "_type", "get_type()Ljava/lang/String;", 0) {
	override fun get(receiver: Any?): String = (receiver as MapServer)._type
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer)._type = value as String }
}
