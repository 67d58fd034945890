/*
 * Replaces a dictionary property of a managed PointOfInterest. The native dictionary for the
 * property is obtained and emptied, then filled with the entries of the RealmAny dictionary in the
 * stored value. The update policy and cache are applied to any objects among the values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.pois.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.RealmAny

/** Replaces the dictionary stored in a property with the entries of the given [RealmAny] dictionary. */
@Suppress("unused")
class PointOfInterestSetValue12(
    private val `obj`: RealmObjectReference<PointOfInterest>,
    private val `key`: Long,
    private val `value`: Any?,
    private val `updatePolicy`: UpdatePolicy,
    private val `cache`: MutableMap<Any, RealmObjectInternal>
) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val dictionary =
            RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
        // Without this clear, keys missing from the new dictionary would survive the putAll below.
        RealmInterop.realm_dictionary_clear(dictionary)
        realmAnyMapOperator(obj.mediator, obj.`owner`, dictionary, false,
            false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
