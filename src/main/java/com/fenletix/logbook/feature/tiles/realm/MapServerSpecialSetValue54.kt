/*
 * Stores a link to a realm object, read from a RealmAny, in the MapServer property picked by the
 * numeric key. invoke validates the owner, keeps a managed target only if it belongs to the same
 * realm version, and otherwise copies an unmanaged one in with the given update policy and cache.
 * The resulting reference goes into a native transport from a per-call allocator, is written by
 * key, and the allocator is freed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class MapServerSpecialSetValue54(
  private val obj: RealmObjectReference<MapServer>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
  override fun invoke(realmValue: RealmAny) {
    var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // Done before reading mediator and owner from the same reference.
    obj.checkValid()
    val mediator: Mediator = obj.mediator
    val owner: RealmReference = obj.owner
    // Unmanaged objects are copied into the realm, managed ones must belong to the same realm version
    if (value != null) {
      val realmObjectReferenceOfTargetObject: RealmObjectReference<out BaseRealmObject>? =
        value.realmObjectReference
      if (realmObjectReferenceOfTargetObject != null) {
        // Any other owner throws IllegalArgumentException and leaves the property untouched.
        require(realmObjectReferenceOfTargetObject.owner == owner) {
          "Cannot import an outdated object. Use findLatest(object) to find an\n" +
            "up-to-date version of the object in the given context before importing\n" +
            "it."
        }
      } else {
        // The managed copy replaces value so its reference can be taken below.
        value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
      }
    }
    // Null when the RealmAny carried no object, and that null is what the transport receives.
    val targetReference: RealmObjectReference<out BaseRealmObject>? = value?.let { it.realmObjectReference }
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(targetReference))
    allocator.free()
  }
}
