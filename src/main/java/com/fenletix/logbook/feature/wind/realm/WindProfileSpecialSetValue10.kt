/*
 * Writes an object link from a RealmAny into the property named by the key. A managed object is
 * accepted only if it has the same owner as the target, while an unmanaged one is first copied
 * into the target's realm. The resulting reference is then passed to the property as a native
 * transport value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.wind.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class WindProfileSpecialSetValue10(
  private val obj: RealmObjectReference<WindProfile>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {
  public override fun invoke(realmValue: RealmAny): Unit {
    // Declared var because an unmanaged object is swapped for the managed copy returned by
    // copyToRealm further down.
    var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // The target is checked before any object is copied into its realm.
    obj.checkValid()
    val mediator = obj.mediator
    val owner = obj.owner
    if (value != null) {
      val valueReference = value.realmObjectReference
      if (valueReference != null) {
        // A managed object must come from the same realm version as the target
        if (valueReference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // The updatePolicy and cache given at construction are passed unchanged to copyToRealm,
        // and the returned managed object replaces the original.
        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
      }
    }
    // The allocator owns the native memory behind the transport value and is released by free once
    // the value has been written.
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key),
      allocator.realmObjectTransport(value?.realmObjectReference))
    allocator.free()
  }
}
