/*
 * Sets an object link from a RealmAny on one MapServer property selected by its column key. The
 * target is validated first. A managed value must come from the same realm version, while an
 * unmanaged one is copied in with the stored update policy and copy cache. The reference is then
 * handed over in a native transport whose memory is released after the write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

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

@Suppress(
  "UNCHECKED_CAST",
  "INVISIBLE_MEMBER",
  "INVISIBLE_REFERENCE",
  "RedundantVisibilityModifier",
)
@PublishedApi
internal class MapServerSpecialSetValue38(
  private val obj: RealmObjectReference<MapServer>,
  private val key: Long,
  private val updatePolicy: UpdatePolicy,
  private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> kotlin.Unit {
  public override fun invoke(realmValue: RealmAny) {
    // An empty RealmAny object gives null, which ends up as a null reference in the transport
    // below.
    val value = realmValue.asRealmObject(BaseRealmObject::class)
    obj.checkValid()
    val mediator: Mediator = obj.mediator
    val owner: RealmReference = obj.owner
    // Managed objects must belong to the same realm version, unmanaged ones are copied in first
    val managedValue = value?.let { realmObjectValue ->
        realmObjectValue.realmObjectReference?.let {
            // require raises IllegalArgumentException with this message whenever the value's owner
            // is not the target's owner.
            require(it.owner == owner) { "Cannot import an outdated object. Use " +
                "findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit." }
            realmObjectValue
        } ?: run {
            copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObjectValue, updatePolicy, cache)
        }
    }
    val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
    RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key),
        allocator.realmObjectTransport(managedValue?.realmObjectReference))
    // The allocator can be released only after the write, because the transport it produced is
    // read during setValueTransportByKey.
    allocator.free()
  }
}
