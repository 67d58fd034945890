/*
 * Exposes MapFile.name as a mutable property reference, so generic code can read or write the
 * String on any MapFile.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapFileFieldName : MutablePropertyReference1Impl(MapFile::class.java, "name", "getName()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?) = (receiver as MapFile).name
    override fun set(receiver: Any?, value: Any?) { (receiver as MapFile).name = (value as String)  }
}
