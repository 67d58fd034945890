/*
 * Property reference over Anchor.latitude typed as a nullable Double, so set accepts null as well
 * as a number.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnchorLatitudeField : MutablePropertyReference1Impl(
    Anchor::class.java, "latitude", "getLatitude()Ljava/lang/Double;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Anchor).latitude

    override fun set(receiver: Any?, value: Any?) {
        (receiver as Anchor).latitude = value as Double?
    }
}
