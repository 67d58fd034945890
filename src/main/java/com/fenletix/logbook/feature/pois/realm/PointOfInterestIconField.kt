package com.fenletix.logbook.feature.pois.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

/** Property reference to the internal `_icon` property used by the Realm schema. */
internal object PointOfInterestIconField : MutablePropertyReference1Impl(
    PointOfInterest::class.java, "_icon", "get_icon\$pois_release()Ljava/lang/String;", 0
) {
    /**
     * The getter signature carries the module suffix because _icon is internal to this module.
     */
    override fun get(receiver: Any?): Any? = (receiver as PointOfInterest)._icon
    /**
     * _icon is non-null, so a null value fails the cast rather than being stored.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PointOfInterest)._icon = value as String
    }
}
