/*
 * Exposes the MapFile.displayed flag as a mutable property reference, with reads and writes going
 * straight to the object.
 */
package com.fenletix.logbook.feature.tiles.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapFileFieldDisplayed : MutablePropertyReference1Impl(MapFile::class.java, "displayed", "getDisplayed()Z", 0) {
    override fun get(receiver: Any?) = (receiver as MapFile).displayed
    /**
     * The value has to be a Boolean, and any other type fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as MapFile).displayed = (value as Boolean)  }
}
