@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces the content of a RealmAny dictionary property with the entries of [value].
 *
 * @property obj [RealmObjectReference] which owns the field that will be set.
 * @property key Key of the field being set.
 * @property value a [RealmAny] holding the dictionary that should be set on the field.
 * @property updatePolicy [UpdatePolicy] to use when inserting.
 * @property cache Cache of already managed objects used when inserting.
 */
internal class MessageMapValueSetter(
    private val obj: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val value: Any?,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    /**
     * Ignores realmValue and reads the dictionary from the value given at construction, so a value
     * that is not a RealmAny holding a dictionary fails with a cast or type error here.
     */
    override fun invoke(realmValue: RealmAny) {
        val mapData = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
        // Clearing first makes putAll a full replacement, so keys absent from the new dictionary
        // are removed rather than kept.
        RealmInterop.realm_dictionary_clear(mapData)
        val realmMap = realmAnyMapOperator(obj.mediator, obj.owner, mapData, false, false)
        realmMap.putAll((this@MessageMapValueSetter.value as RealmAny).asDictionary(), updatePolicy, cache)
    }
}
