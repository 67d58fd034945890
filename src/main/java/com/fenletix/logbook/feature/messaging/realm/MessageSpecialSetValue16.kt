/*
 * Replaces the dictionary stored in a mixed property with a new dictionary. The property is found
 * by its key on a managed object. The property is set to a native dictionary and that dictionary
 * is emptied. Then every entry of the captured value's dictionary is put in, using the given
 * update policy and object cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class MessageSpecialSetValue16(private val obj: RealmObjectReference<*>,
                               private val key: Long,
                               private val value: Any,
                               private val updatePolicy: UpdatePolicy,
                               private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) :
    Function1<RealmAny, Unit> {
  override fun invoke(realmValue: RealmAny) {
    val pointer = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    // Clearing before putAll means keys missing from the new dictionary do not remain from a
    // previous one.
    RealmInterop.realm_dictionary_clear(pointer)
    // The cast throws ClassCastException if the captured value is not a RealmAny; entries are read
    // through asDictionary.
    realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false).putAll(
        (value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
