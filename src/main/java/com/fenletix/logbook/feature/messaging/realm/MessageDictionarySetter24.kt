/*
 * Overwrites a dictionary property of a managed object by fetching a native dictionary handle for
 * the key, emptying it and copying in the entries of the RealmAny given at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny
import kotlin.jvm.functions.Function1

// Replaces the dictionary stored under [key] with the entries of [value].
class MessageDictionarySetter24 (private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>): Function1<Any?, Unit> {
  override operator fun invoke(p1: Any?): Unit = invoke(p1 as RealmAny)
  operator fun invoke(realmValue: RealmAny) {
    val list = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    // Clearing first drops keys missing from the new value: old {a, b} with new {b, c} gives {b,
    // c}, not {a, b, c}.
    RealmInterop.realm_dictionary_clear(list)
    realmAnyMapOperator(obj.mediator, obj.owner, list, false, false).putAll((value as RealmAny?)!!.asDictionary(), updatePolicy, cache)
  }
}
