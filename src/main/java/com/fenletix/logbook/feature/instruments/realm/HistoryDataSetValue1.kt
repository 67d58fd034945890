/*
 * Packages one property write as a function value: calling it with a RealmValue stores that
 * transport value under the property key on the referenced managed object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.instruments.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.RealmValue

class HistoryDataSetValue1(private val obj: RealmObjectReference<HistoryData>, private val key: Long) : (RealmValue) -> (Unit) {
    override fun invoke(value: RealmValue) {
        setTransport(value)
    }
    /**
     * setTransport can be called directly as well as through invoke, and both perform the same
     * write.
     */
    fun setTransport(realmValue: RealmValue) {
        RealmObjectHelper.setValueTransportByKey(obj, key, realmValue)
    }
}
