/*
 * Replaces a dictionary property of a MapServer object with the entries of the RealmAny dictionary
 * held in the value field; the invoke argument is not read. Each call sets the property to a
 * dictionary and clears it. It then puts every entry through a RealmAny map operator with the
 * stored update policy and copy cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress(
  "UNCHECKED_CAST",
  "INVISIBLE_MEMBER",
  "INVISIBLE_REFERENCE",
  "RedundantVisibilityModifier",
)
@PublishedApi
internal class MapServerSpecialSetValue32(
  private val obj: RealmObjectReference<MapServer>,
  private val key: Long,
  private val `value`: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> kotlin.Unit {
  public override fun invoke(realmValue: RealmAny) {
    // Replaces the stored dictionary with the entries of the given RealmAny dictionary
    val pointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer,
      PropertyKey(key))
    // Clearing first means that keys missing from the new dictionary do not remain afterwards.
    RealmInterop.realm_dictionary_clear(pointer)
    realmAnyMapOperator(obj.mediator, obj.owner, pointer, false, false).putAll((value as
      RealmAny).asDictionary(), updatePolicy, cache)
  }
}
