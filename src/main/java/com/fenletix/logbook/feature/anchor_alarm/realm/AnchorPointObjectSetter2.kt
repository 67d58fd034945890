/*
 * Points one object-link property of a managed Realm object at the object held in a RealmAny.
 * First the target is checked for validity. The held object is then either verified or copied into
 * the realm. Finally its reference is packed into a native transport and written by property key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

public class AnchorPointObjectSetter2(
  private val obj: RealmObjectReference<*>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
  public override fun invoke(realmValue: RealmAny): Unit {
    val realmReference = this.obj
    val key = this.key
    var o: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
    val updatePolicy = this.updatePolicy
    val cache = this.cache
    // Fails early if the target object is no longer valid, before any object is copied.
    realmReference.checkValid()
    val mediator: Mediator = realmReference.mediator
    val owner: RealmReference = realmReference.owner
    if (o != null) {
      val oRef = o.realmObjectReference
      if (oRef != null) {
        // A managed object must share the target's owner reference; otherwise require throws
        // IllegalArgumentException with this message.
        require(oRef.owner == owner) { "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit." }
      } else {
        // Unmanaged objects are copied into the realm before they are referenced
        o = copyToRealm(mediator, owner.asValidLiveRealmReference(), o, updatePolicy, cache)
      }
    }
    // The transport lives in this allocator, so free runs only after setValueTransportByKey has
    // used it. When no object was held, a null reference goes into the transport.
    val memTrackingAllocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    RealmObjectHelper.setValueTransportByKey(
      realmReference,
      PropertyKey(key),
      memTrackingAllocator.realmObjectTransport(o?.realmObjectReference),
    )
    memTrackingAllocator.free()
  }
}
