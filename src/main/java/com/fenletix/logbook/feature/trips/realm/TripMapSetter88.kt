/*
 * Writes a RealmAny dictionary into one dictionary property of a managed Trip. It gets a native
 * handle to the stored dictionary and clears it. It then wraps the handle in a RealmAny map
 * operator and puts every captured entry. The suppression gives access to the library's internal
 * declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the stored dictionary with the entries of the given RealmAny dictionary
public class `Trip$special$$inlined$setValue$io_realm_kotlin_library$88`(
  private val `obj`: RealmObjectReference<Trip>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
  public override fun invoke(realmValue: RealmAny): Unit {
    val realmPointer = RealmInterop.realm_set_dictionary(`obj`.`objectPointer`, PropertyKey(key))
    // Because the dictionary is cleared first, keys that are absent from the new dictionary do not
    // survive the write.
    RealmInterop.realm_dictionary_clear(realmPointer)
    val realmMap =
        realmAnyMapOperator(
            `obj`.`mediator`,
            `obj`.`owner`,
            realmPointer,
            false,
            false,
        )
    // value must be a non-null RealmAny that holds a dictionary, or the cast or asDictionary
    // throws. Object values are handled using updatePolicy and cache.
    realmMap.`putAll`(
        (value as RealmAny?)!!.`asDictionary`(),
        updatePolicy,
        cache
    )
  }
}
