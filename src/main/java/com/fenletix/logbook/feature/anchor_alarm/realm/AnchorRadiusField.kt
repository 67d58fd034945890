/*
 * Property reference over Anchor.radius as a nullable Double; set accepts null, and any other
 * non-Double value fails the cast.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnchorRadiusField : MutablePropertyReference1Impl(
    Anchor::class.java, "radius", "getRadius()Ljava/lang/Double;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Anchor).radius

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Anchor).radius = value as Double?
    }
}
