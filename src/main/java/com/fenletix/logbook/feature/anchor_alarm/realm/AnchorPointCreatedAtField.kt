package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.reflect.KMutableProperty1

/**
 * Getter for the property field 'createdAt' of class 'com.fenletix.logbook.feature.anchor_alarm.realm.AnchorPoint'
 */
internal object AnchorPointCreatedAtField {
    /**
     * Bound to 'createdAt' as a RealmInstant; this accessor changes nothing on reads or writes.
     */
    internal val property: KMutableProperty1<AnchorPoint, RealmInstant>
        get() = AnchorPoint::createdAt
}
