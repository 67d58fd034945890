/*
 * Packages a link-property write as a function: the RealmAny it receives is unwrapped to a realm
 * object and set under the property key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.instruments.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class HistoryDataSetValue10(private val obj: RealmObjectReference<HistoryData>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<Any, Any?>) : (RealmAny) -> (Unit) {
    override fun invoke(value: RealmAny) {
        // BaseRealmObject is the widest object type, so any object class is accepted, but the
        // unwrap fails if the RealmAny holds no object; updatePolicy and the shared cache are
        // passed through unchanged.
        RealmObjectHelper.setObject(
            obj,
            key,
            value.asRealmObject(BaseRealmObject::class),
            updatePolicy,
            cache
        )
    }
}
