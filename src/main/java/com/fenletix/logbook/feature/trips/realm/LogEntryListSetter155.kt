// Calls into Realm's internal API, as the Realm compiler plugin does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop.realm_list_clear
import io.realm.kotlin.internal.interop.RealmInterop.realm_set_list
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Sets a list property of obj, identified by the column key, so it holds the elements of the value
 * given at construction; the insert's result is returned.
 */
public class LogEntryListSetter155(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Any {
  public override fun invoke(realmValue: RealmAny): Any {
    // Both following steps need this native list handle, so it is fetched before anything is
    // cleared or inserted.
    val output = realm_set_list(obj.objectPointer, PropertyKey(key))
    
    // Without this clear, inserting at index 0 would put value's elements in front of the old ones
    // instead of replacing them.
    realm_list_clear(output)
    
    // A null or non-RealmAny value makes the cast throw; otherwise its elements are inserted at
    // index 0 through an operator built on obj's mediator and owner.
    return realmAnyListOperator(
                           obj.mediator,
                           obj.owner,
                           output,
                           false,
                           false).insertAll(index = 0, elements = (value as RealmAny).asList(), updatePolicy = updatePolicy, cache = cache)
  }
}
