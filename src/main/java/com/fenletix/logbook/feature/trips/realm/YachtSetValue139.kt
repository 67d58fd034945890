/*
 * Replaces the contents of a mixed-type list property with the elements of the stored RealmAny,
 * and returns whatever insertAll reports. The list pointer comes from realm_set_list, is cleared,
 * and is then refilled starting at index 0.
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

class YachtSetValue139(
  private val obj: RealmObjectReference<*>,
  private val key: PropertyKey,
  private val value: Any?,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Any {
    override fun invoke(realmValue: RealmAny): Any {
        return RealmInterop.realm_set_list(obj.objectPointer, key).let { listPtr ->
                RealmInterop.realm_list_clear(listPtr)
                // Inserting at 0 after clearing leaves exactly the new elements, so a three-item
                // source ends at indices 0, 1 and 2 with no old items kept. The cast fails for a
                // null or non-RealmAny value.
                realmAnyListOperator(
                    obj.mediator,
                    obj.owner,
                    listPtr,
                    false,
                    false,
                ).insertAll(0, (value as RealmAny).asList(), updatePolicy, cache)
            }
        }
}
