/*
 * Exposes the nullable downloadUrl of MapServer as a mutable property reference that reads and
 * writes it on a receiver cast to MapServer.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapServerFieldDownloadUrl : MutablePropertyReference1Impl(MapServer::class.java, "downloadUrl", "getDownloadUrl()Ljava/lang/String;", 0) {
	override fun get(receiver: Any?): String? = (receiver as MapServer).downloadUrl
	override fun set(receiver: Any?, value: Any?) { (receiver as MapServer).downloadUrl = value as String }
}
