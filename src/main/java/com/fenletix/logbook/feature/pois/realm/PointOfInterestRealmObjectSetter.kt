/*
 * Writes the object held in a RealmAny into a link property of a stored point of interest, through
 * Realm's internal object helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.pois.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.asRealmObject
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class PointOfInterestRealmObjectSetter(
    private val obj: RealmObjectReference<PointOfInterest>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(value: RealmAny) {
        // asRealmObject pulls the object out of the argument; the update policy and cache are
        // handed to the helper unchanged.
        RealmObjectHelper.setObject(
            obj = obj,
            key = key,
            value = value.asRealmObject<BaseRealmObject>(),
            updatePolicy = updatePolicy,
            cache = cache
        )
    }

}
