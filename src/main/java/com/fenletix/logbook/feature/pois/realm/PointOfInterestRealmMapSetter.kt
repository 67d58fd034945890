/*
 * Rewrites a dictionary-valued property of a stored point of interest from a captured RealmAny
 * dictionary, through internal Realm calls reachable via the suppression; it is constructed with
 * target, key, source, policy and cache, then invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.pois.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class PointOfInterestRealmMapSetter(
    private val obj: RealmObjectReference<PointOfInterest>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmAny: RealmAny) {
        // Replace the stored dictionary with the content of the captured value
        val curMap = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clearing first leaves only the source entries after putAll.
        RealmInterop.realm_dictionary_clear(curMap)
        val curMapOperator = realmAnyMapOperator(obj.mediator, obj.owner, curMap, false, false)
        // Reads from the captured value, not realmAny; a null or non-RealmAny value makes the cast
        // throw.
        curMapOperator.putAll(
            (value as RealmAny).asDictionary(),
            updatePolicy,
            cache
        )
    }

}
