/*
 * Exposes the string-typed retina property of MapServer as a mutable property reference that reads
 * and writes it through a MapServer cast.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldRetina : MutablePropertyReference1Impl(MapServer::class.java, "retina", "getRetina()Ljava/lang/String;", 0) {
	override fun get(receiver: Any?): String = (receiver as MapServer).retina
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).retina = value as String }
}
