/*
 * Property reference over Anchor.longitude; get and set both use a nullable Double, so null passes
 * through set while any non-Double value throws.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnchorLongitudeField : MutablePropertyReference1Impl(
    Anchor::class.java, "longitude", "getLongitude()Ljava/lang/Double;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Anchor).longitude

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Anchor).longitude = value as Double?
    }
}
