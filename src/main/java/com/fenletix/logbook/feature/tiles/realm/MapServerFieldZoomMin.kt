/*
 * Exposes MapServer.zoomMin as a mutable Int property reference.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldZoomMin : MutablePropertyReference1Impl(MapServer::class.java, "zoomMin", "getZoomMin()I", 0) {
	override fun get(receiver: Any?): Int = (receiver as MapServer).zoomMin
	/**
	 * Accepts any Number and narrows it with toInt, so 0.5 stores 0.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).zoomMin = (value as Number).toInt() }
}
