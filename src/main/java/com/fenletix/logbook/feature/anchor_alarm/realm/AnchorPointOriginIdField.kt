package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.reflect.KMutableProperty1

/**
 * Getter for the property field 'originId' of class 'com.fenletix.logbook.feature.anchor_alarm.realm.AnchorPoint'
 */
internal object AnchorPointOriginIdField {
    /**
     * Same shape as the 'id' accessor, but bound to 'originId', which is also a RealmUUID.
     */
    internal val property: KMutableProperty1<AnchorPoint, RealmUUID>
        get() = AnchorPoint::originId
}
