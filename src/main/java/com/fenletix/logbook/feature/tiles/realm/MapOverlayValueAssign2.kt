/*
 * Stores a RealmValue given to invoke in the property of the managed object selected by key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

class MapOverlayValueAssign2(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
) : Function1<RealmValue, Unit> {

    override fun invoke(kotlinValue: RealmValue) {
        // Passed through unchanged; any conversion or allocation is left to the caller.
        RealmObjectHelper.setValueTransportByKey(
            obj,
            key,
            kotlinValue
        )
    }
}
