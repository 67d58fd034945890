/*
 * Property reference for the Anchor isRemote flag; set unboxes its argument, so null or a
 * non-Boolean value makes the cast throw.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnchorIsRemoteField : MutablePropertyReference1Impl(
    Anchor::class.java, "isRemote", "isRemote()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Anchor).isRemote

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Anchor).isRemote = value as Boolean
    }
}
