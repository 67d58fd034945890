/*
 * Gives untyped read and write access to a PointOfInterest's name string through a property
 * reference object that names the property and its getter signature.
 */
package com.fenletix.logbook.feature.pois.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [PointOfInterest.name] used by the Realm schema. */
internal object PointOfInterestNameField : MutablePropertyReference1Impl(
    PointOfInterest::class.java, "name", "getName()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PointOfInterest).name
    /**
     * A null or non-String value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PointOfInterest).name = value as String
    }
}
