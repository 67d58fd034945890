/*
 * Property reference for the Anchor isActive flag, described by the boolean getter signature
 * isActive()Z rather than a get-prefixed name.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnchorIsActiveField : MutablePropertyReference1Impl(
    Anchor::class.java, "isActive", "isActive()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Anchor).isActive

    /**
     * Unboxing to Boolean means a null value throws here.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Anchor).isActive = value as Boolean
    }
}
