// Calls into Realm's internal API, as the Realm compiler plugin does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop.realm_dictionary_clear
import io.realm.kotlin.internal.interop.RealmInterop.realm_set_dictionary
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Replaces a dictionary property of obj, picked by the column key, with the entries of the value
 * captured at construction rather than with the invoke argument.
 */
public class LogEntryDictionarySetter148(private val obj: RealmObjectReference<*>, private val key: Long, private val value: Any?, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : (RealmAny) -> Unit {
  public override fun invoke(realmValue: RealmAny) {
    // The native dictionary handle for the property is fetched first, because both the clear and
    // the insert below work on that handle.
    val output = realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    
    // Clearing before inserting leaves exactly value's entries afterwards, so no key from the old
    // contents survives.
    realm_dictionary_clear(output)
    
    // The cast fails if value is null or not a RealmAny; its entries go in through a map operator
    // bound to obj's mediator and owner, with updatePolicy and cache passed through unchanged.
    realmAnyMapOperator(
                          obj.mediator,
                          obj.owner,
                          output,
                          false,
                          false).putAll((value as RealmAny).asDictionary(), updatePolicy = updatePolicy, cache = cache)
  }
}
