/*
 * Gives generic code read and write access to an Anchor's coordinates list through a mutable
 * property reference.
 */
package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.types.RealmList

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object AnchorCoordinatesField : MutablePropertyReference1Impl(
    Anchor::class.java, "coordinates", "getCoordinates()Lio/realm/kotlin/types/RealmList;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as Anchor).coordinates

    /**
     * Element types are erased at runtime, so only RealmList itself is checked here, not whether
     * it holds Double values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as Anchor).coordinates = value as RealmList<Double>
    }
}
