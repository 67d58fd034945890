/*
 * Writes a RealmAny list into one list property of a managed Trip. It gets a native handle to the
 * list at the property key and empties it. It then wraps the handle in a RealmAny list operator
 * and inserts the captured elements. The file-level suppression lets this code use the library's
 * internal declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Replaces the stored list with the elements of the given RealmAny list
public class `Trip$special$$inlined$setValue$io_realm_kotlin_library$87`(
  private val `obj`: RealmObjectReference<Trip>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
  public override fun invoke(realmValue: RealmAny): Any {
    // The property key is built from the raw key, and the native call returns a handle to the list
    // stored under it.
    val realmPointer = RealmInterop.realm_set_list(`obj`.`objectPointer`, PropertyKey(key))
    RealmInterop.realm_list_clear(realmPointer)
    val realmList =
        realmAnyListOperator(
            `obj`.`mediator`,
            `obj`.`owner`,
            realmPointer,
            false,
            false,
        )
    // Inserting from index 0 into the emptied list keeps the source order. value must be a
    // non-null RealmAny that holds a list, otherwise the cast or asList throws.
    return realmList.`insertAll`(
        0,
        (value as RealmAny?)!!.`asList`(),
        updatePolicy,
        cache
    )
  }
}
