/*
 * Sets an object-link property of a managed object from the object in a RealmAny argument. The
 * target is checked first, and the incoming object then becomes a managed reference: a managed
 * object must share the target's owner, an unmanaged one is copied into the live realm with the
 * stored policy and cache, and null stays null. The reference is wrapped as a transport value by a
 * short-lived allocator and written under the key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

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
import io.realm.kotlin.types.RealmObject

// Stores the object held by the given RealmAny value, copying unmanaged objects into the realm first.
internal class TripObjectSetter30 (
  private val `$obj`: RealmObjectReference<out RealmObject>,
  private val `$key`: Long,
  private val `$updatePolicy`: UpdatePolicy,
  private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
  override fun invoke(realmValue: RealmAny) {
    val newValue = realmValue.asRealmObject<BaseRealmObject>(BaseRealmObject::class)
    // Checked before the copy, so an invalid target fails before anything is added.
    `$obj`.checkValid()
    val valueReference = newValue.let {
      if (it != null) {
        val objectReference = it.realmObjectReference
        if (objectReference != null) {
          // A managed object whose owner differs from the target's, such as one from an older
          // version, raises IllegalArgumentException.
          require(objectReference.owner == `$obj`.owner) {
            "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                "up-to-date version of the object in the given context before importing\n" +
                "it."
          }
          it
        } else {
          copyToRealm(`$obj`.mediator, `$obj`.owner.asValidLiveRealmReference(), it, `$updatePolicy`, `$cache`)
        }
      } else {
        null
      }
    }
      .let {
        if (it != null) {
          it.realmObjectReference
        } else {
          null
        }
      }
    // The allocator backs the transport value and is released once the value is written.
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), allocator.realmObjectTransport(valueReference))
    allocator.free()
  }
}
