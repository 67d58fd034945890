/*
 * Exposes MapFile.file as a mutable property reference, so callers can read or assign the String
 * through one shared object.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapFileFieldFile : MutablePropertyReference1Impl(MapFile::class.java, "file", "getFile()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as MapFile).file
    override fun set(receiver: Any?, value: Any?) { (receiver as MapFile).file = (value as String)  }
}
