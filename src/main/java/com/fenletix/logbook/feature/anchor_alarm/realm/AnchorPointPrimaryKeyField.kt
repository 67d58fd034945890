package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.reflect.KMutableProperty1

/**
 * Getter for the primary key property field 'id' of class 'com.fenletix.logbook.feature.anchor_alarm.realm.AnchorPoint'
 */
internal object AnchorPointPrimaryKeyField {
    /**
     * Points at the same 'id' property as AnchorPointIdField, here exposed as the primary key.
     */
    internal val property: KMutableProperty1<AnchorPoint, RealmUUID?>
        get() = AnchorPoint::id
}
