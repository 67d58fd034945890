/*
 * Gives untyped read and write access to a PointOfInterest's description string through a property
 * reference object that names the property and its getter signature.
 */
package com.fenletix.logbook.feature.pois.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to [PointOfInterest.description] used by the Realm schema. */
internal object PointOfInterestDescriptionField : MutablePropertyReference1Impl(
    PointOfInterest::class.java, "description", "getDescription()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as PointOfInterest).description
    /**
     * A null or non-String value throws on the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PointOfInterest).description = value as String
    }
}
