package com.fenletix.logbook.feature.trip_preparation.realm

import kotlin.jvm.internal.MutablePropertyReference1Impl

// checkList is internal to this module, hence the mangled getter name in the signature
internal object TripPreparationCheckListField :
    MutablePropertyReference1Impl(
        TripPreparation::class.java,
        "checkList",
        "getCheckList\$trip_preparation_release()Ljava/lang/String;",
        0
    ) {
    /**
     * The getter is reachable here because this object is in the same module as the internal
     * property.
     */
    override fun get(receiver: Any?): Any? = (receiver as TripPreparation).checkList

    override fun set(receiver: Any?, value: Any?) {
        (receiver as TripPreparation).checkList = value as String?
    }
}
