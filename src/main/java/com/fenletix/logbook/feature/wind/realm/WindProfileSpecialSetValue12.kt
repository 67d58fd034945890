/*
 * Replaces a property's contents with a dictionary taken from the value captured at construction.
 * The property is set to a native dictionary, that dictionary is cleared, and every entry of the
 * captured RealmAny dictionary is added with putAll.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.wind.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class WindProfileSpecialSetValue12(
  private val obj: RealmObjectReference<WindProfile>,
  private val key: Long,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {
  /**
   * The realmValue argument is not read; the captured value must be a RealmAny holding a
   * dictionary, or the cast fails.
   */
  public override fun invoke(realmValue: RealmAny): Unit {
    val dictionary_ptr = RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
    // Clearing first means only the entries from the captured value remain.
    RealmInterop.realm_dictionary_clear(dictionary_ptr)
    realmAnyMapOperator(obj.mediator, obj.owner, dictionary_ptr, false,
        false).putAll((value as RealmAny).asDictionary(), updatePolicy, cache)
  }
}
