/*
 * Exposes MapServer.downloadable as a mutable property reference; get returns the stored flag and
 * set requires a Boolean value.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldDownloadable : MutablePropertyReference1Impl(MapServer::class.java, "downloadable", "getDownloadable()Z", 0) {
	override fun get(receiver: Any?): Boolean = (receiver as MapServer).downloadable
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).downloadable = value as Boolean }
}
