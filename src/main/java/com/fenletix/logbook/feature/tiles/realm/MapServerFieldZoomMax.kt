/*
 * Exposes MapServer.zoomMax as a mutable Int property reference.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldZoomMax : MutablePropertyReference1Impl(MapServer::class.java, "zoomMax", "getZoomMax()I", 0) {
	override fun get(receiver: Any?): Int = (receiver as MapServer).zoomMax
	/**
	 * Any Number is narrowed with toInt, so a Long 18 stores 18 and 18.9 stores 18.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).zoomMax = (value as Number).toInt() }
}
