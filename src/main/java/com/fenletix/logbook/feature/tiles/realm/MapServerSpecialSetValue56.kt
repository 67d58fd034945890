/*
 * Overwrites the dictionary property of a managed MapServer, chosen by its numeric key, with the
 * entries of the captured RealmAny dictionary. invoke fetches the native dictionary for the key,
 * clears it, and puts every entry through a map operator with the given update policy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class MapServerSpecialSetValue56(
  private val obj: RealmObjectReference<MapServer>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny) {
    val dictionaryKey: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    // Without this clear, keys missing from the new dictionary would remain.
    RealmInterop.realm_dictionary_clear(dictionaryKey)
    // value must be a non-null RealmAny, otherwise the cast throws.
    realmAnyMapOperator(obj.mediator, obj.owner, dictionaryKey, false, false)
      .putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
