/*
 * Exposes MapServer.order as a mutable Int property reference.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldOrder : MutablePropertyReference1Impl(MapServer::class.java, "order", "getOrder()I", 0) {
	override fun get(receiver: Any?): Int = (receiver as MapServer).order
	/**
	 * Any Number is accepted and narrowed with toInt, so 2.7 stores 2.
	 */
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).order = (value as Number).toInt() }
}
