/*
 * Writes a Realm object, taken from the RealmAny argument, into one object-valued property of a
 * managed object. A managed value is accepted only when it shares the target's realm reference,
 * and an unmanaged value is first copied into that realm with the given update policy and cache.
 * The resulting reference is packed into a transport value from a fresh allocator and written by
 * key, and then the allocator is freed.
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
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class MapOverlaySetObjectValue(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: Map<*, *>
) : (RealmAny) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: RealmAny) {
        var newValue: BaseRealmObject? = p1.asRealmObject(
            BaseRealmObject::class,
        )
        // The check runs before mediator and owner are read, so an invalid target fails before any
        // copy is made.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (newValue != null) {
            val valueReference = newValue.realmObjectReference
            if (valueReference != null) {
                // Managed objects must belong to the same realm version as the target
                if (valueReference.owner != owner) {
                    // This is thrown before anything is written, so the property keeps its old
                    // value.
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The managed copy replaces newValue, so the reference written below points into
                // the target's realm.
                newValue = copyToRealm(
                    mediator,
                    owner.asValidLiveRealmReference(),
                    newValue,
                    updatePolicy,
                    cache as MutableMap<Any?, RealmObjectReference<*>?>,
                )
            }
        }
        val newReference = newValue?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            obj = obj,
            key = key,
            newRealmValue = allocator.realmObjectTransport(newReference),
        )
        // The allocator is freed only after the write, because the transport's memory belongs to
        // this allocator.
        allocator.free()
    }
}
