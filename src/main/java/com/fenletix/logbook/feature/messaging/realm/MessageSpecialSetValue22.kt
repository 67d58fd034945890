/*
 * Links a managed object's property, found by its key, to the object inside a mixed value. An
 * object that is already managed must share the owner's Realm instance, or
 * IllegalArgumentException is thrown. An unmanaged object is first copied into that Realm with the
 * given update policy and cache, and the copy's reference is linked. A tracked allocator builds
 * the native transport and is freed after the write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class MessageSpecialSetValue22(private val obj: RealmObjectReference<*>,
                               private val key: Long,
                               private val updatePolicy: UpdatePolicy,
                               private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) :
    Function1<RealmAny, Unit> {
  override fun invoke(realmValue: RealmAny) {
    val realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    val updatePolicy = updatePolicy
    val cache = cache
    // Validity is checked first, before the owner is read and before any copy into the Realm is
    // made.
    obj.checkValid()
    val owner = obj.owner

    // Unmanaged objects are copied into the Realm before they are linked.
    val objRef = realmObject?.let {
      val objRef = it.realmObjectReference
      if (objRef != null) {
        // Managed objects must come from the same Realm as the owner, or an exception is thrown
        if (objRef.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\n" +
              "up-to-date version of the object in the given context before importing\n" +
              "it.")
        }
        it
      } else {
        // The managed copy returned here, not the unmanaged input, is what supplies the reference
        // written below.
        copyToRealm(obj.mediator, owner.asValidLiveRealmReference(), it, updatePolicy, cache)
      }
    }?.realmObjectReference
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    // objRef is null when the mixed value held no object, and that null is passed into the
    // transport.
    RealmObjectHelper.setValueTransportByKey(obj, key, allocator.realmObjectTransport(objRef))
    // The allocator is freed after the write because the transport lives in memory that it tracks.
    allocator.free()
  }
}
