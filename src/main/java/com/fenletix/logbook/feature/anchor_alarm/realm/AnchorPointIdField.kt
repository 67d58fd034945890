package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.reflect.KMutableProperty1

/**
 * Getter for the property field 'id' of class 'com.fenletix.logbook.feature.anchor_alarm.realm.AnchorPoint'
 */
internal object AnchorPointIdField {
    /**
     * Returns a fresh property reference on every read, so callers can get and set 'id' on any
     * AnchorPoint.
     */
    internal val property: KMutableProperty1<AnchorPoint, RealmUUID?>
        get() = AnchorPoint::id
}
