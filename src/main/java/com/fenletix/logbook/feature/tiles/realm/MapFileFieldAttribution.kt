/*
 * Exposes MapFile.attribution as a mutable property reference, so generic code can read or write
 * that String without knowing the class.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapFileFieldAttribution : MutablePropertyReference1Impl(MapFile::class.java, "attribution", "getAttribution()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as MapFile).attribution
    /**
     * The receiver must be a MapFile and the value a String, or the cast fails.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as MapFile).attribution = (value as String)  }
}
