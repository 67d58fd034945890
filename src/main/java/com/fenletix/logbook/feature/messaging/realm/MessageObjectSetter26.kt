/*
 * Writes a link to another object into a property of a managed object. The object inside the
 * RealmAny is checked first: a managed one must belong to the same owner as the target, while an
 * unmanaged one is copied into the realm using the update policy and cache. The resulting
 * reference is packed into a native transport and written by key, and the transport memory is then
 * freed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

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
import kotlin.jvm.functions.Function1

// Stores the object held by the given value under [key], copying unmanaged objects into the realm first.
class MessageObjectSetter26 (private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>): Function1<Any?, Unit> {
  override operator fun invoke(p1: Any?): Unit = invoke(p1 as RealmAny)
  operator fun invoke(realmValue: RealmAny) {
    var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    // Validity is checked before the mediator and owner are read, so an invalid target object
    // fails before anything is copied.
    obj.checkValid()
    val mediator = obj.mediator
    val owner = obj.owner
    if (realmObject != null) {
      val reference = realmObject.realmObjectReference
      if (reference != null) {
        if (reference.owner != owner) {
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
      }
    }
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            allocator.realmObjectTransport(realmObject?.realmObjectReference))
    // The allocator is freed only after the write has used the transport.
    allocator.free()
  }
}
