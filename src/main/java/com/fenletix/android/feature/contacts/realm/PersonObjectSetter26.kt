/*
 * Writes the Realm object carried by a RealmAny into one object-link property of a managed object.
 * An unmanaged object is first copied into the owning realm, and a managed one must have the same
 * owner. The resulting reference, possibly null, is then passed to Realm through a native
 * transport value built by a short-lived allocator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.android.feature.contacts.realm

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

class PersonObjectSetter26(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {
  override fun invoke(it: RealmAny) {
    var realmObject: BaseRealmObject? = it.asRealmObject(BaseRealmObject::class)
    // The target object is checked before its mediator and owner are read, and before any copy is
    // made.
    obj.checkValid()
    val mediator = obj.mediator
    val owner = obj.owner
    if (realmObject != null) {
      val objectReference = realmObject.realmObjectReference
      if (objectReference != null) {
        // Managed objects must belong to the same realm version
        if (objectReference.owner != owner) {
          // A managed object from another owner, for example an older realm version, is rejected
          // rather than linked.
          throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
        }
      } else {
        // The local variable is replaced with the copy, so the reference written below belongs to
        // this realm and not to the unmanaged input.
        realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
      }
    }
    // If the RealmAny held no object, this stays null and the null reference goes into the
    // transport.
    val objectReference = realmObject?.realmObjectReference
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(objectReference))
    // The allocator is freed only after setValueTransportByKey has used the transport built from
    // it.
    allocator.free()
  }
}
