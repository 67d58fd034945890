/*
 * Gives untyped read and write access to a PointOfInterest's group string through a property
 * reference object that names the property and its getter signature.
 */
package com.fenletix.logbook.feature.pois.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [PointOfInterest.group] used by the Realm schema. */
internal object PointOfInterestGroupField : MutablePropertyReference1Impl(
    PointOfInterest::class.java, "group", "getGroup()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PointOfInterest).group
    /**
     * The cast rejects null and non-String values.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PointOfInterest).group = value as String
    }
}
