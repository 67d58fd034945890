package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.types.RealmUUID
import kotlin.reflect.KMutableProperty1

/**
 * Getter for the property field 'anchorId' of class 'com.fenletix.logbook.feature.anchor_alarm.realm.AnchorPoint'
 */
internal object AnchorPointAnchorIdField {
    /**
     * Bound to 'anchorId'; the type is RealmUUID, so assigning null does not compile.
     */
    internal val property: KMutableProperty1<AnchorPoint, RealmUUID?>
        get() = AnchorPoint::anchorId
}
