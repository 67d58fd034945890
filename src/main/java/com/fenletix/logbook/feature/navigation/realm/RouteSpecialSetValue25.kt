/*
 * Puts a ready RealmValue into the Route property with the given key via
 * RealmObjectHelper.setValueTransportByKey, performing no conversion or import itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.navigation.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

class RouteSpecialSetValue25(
    private val obj: RealmObjectReference<Route>,
    private val key: Long,
) : (RealmValue) -> Unit {
    override fun invoke(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(
            obj,
            key,
            realmValue,
        )
    }
}
