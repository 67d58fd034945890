package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.types.RealmInstant
import kotlin.reflect.KMutableProperty1

/**
 * Getter for the property field 'updatedAt' of class 'com.fenletix.logbook.feature.anchor_alarm.realm.AnchorPoint'
 */
internal object AnchorPointUpdatedAtField {
    /**
     * Bound to 'updatedAt'; setting through this reference only assigns, it does not refresh the
     * timestamp.
     */
    internal val property: KMutableProperty1<AnchorPoint, RealmInstant>
        get() = AnchorPoint::updatedAt
}
