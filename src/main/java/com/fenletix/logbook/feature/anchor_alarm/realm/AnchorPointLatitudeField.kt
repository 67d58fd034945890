package com.fenletix.logbook.feature.anchor_alarm.realm

import kotlin.reflect.KMutableProperty1

/**
 * Getter for the property field 'latitude' of class 'com.fenletix.logbook.feature.anchor_alarm.realm.AnchorPoint'
 */
internal object AnchorPointLatitudeField {
    /**
     * Latitude is a non-null Double; this reference applies no range check.
     */
    internal val property: KMutableProperty1<AnchorPoint, Double>
        get() = AnchorPoint::latitude
}
