/*
 * Sets an object-typed property of a managed PointOfInterest from a RealmAny that holds another
 * realm object. The held object is checked or imported first. A managed object owned by a
 * different realm reference is rejected, and an unmanaged one is copied into this realm using the
 * stored update policy and cache. Only then is its reference written, through a transport value
 * built in an allocator created for this one call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.pois.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/** Stores the object held by a [RealmAny], importing it into the realm first if it is unmanaged. */
@Suppress("unused")
class PointOfInterestSetValue10(
    private val `obj`: RealmObjectReference<PointOfInterest>,
    private val `key`: Long,
    private val `updatePolicy`: UpdatePolicy,
    private val `cache`: MutableMap<Any, RealmObjectInternal>
) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val reference = obj
        // A null result skips both the ownership check and the import, and the property then
        // receives a null target reference.
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        reference.checkValid()
        val mediator: Mediator = reference.mediator
        val owner: RealmReference = reference.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // A managed object is stored only if it belongs to this exact realm reference, so
                // an object from an older version is refused.
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The returned managed copy replaces the unmanaged value, so the reference taken
                // below points into this realm.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        val targetReference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(reference, PropertyKey(key), allocator.realmObjectTransport(targetReference))
        // The allocator is freed only after setValueTransportByKey returns, because the transport
        // lives in this allocator's memory.
        allocator.free()
    }
}
