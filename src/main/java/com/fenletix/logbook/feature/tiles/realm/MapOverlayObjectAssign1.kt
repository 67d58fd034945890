/*
 * Sets one property of a managed object to a link taken from a RealmAny argument. invoke extracts
 * the object and validates the target. It reuses a managed reference only when that reference
 * shares the target's owner, and otherwise copies an unmanaged object into that realm. It then
 * writes the reference through a temporary native transport that is freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class MapOverlayObjectAssign1(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {

    override fun invoke(kotlinValue: RealmAny) {
        val obj1 = kotlinValue.asRealmObject(BaseRealmObject::class)
        // Managed objects must belong to the same realm version; unmanaged ones are copied in first
        val reference = run {
            // Checked before mediator and owner are read, so an invalid target fails before
            // anything is copied.
            obj.checkValid()
            val mediator = obj.mediator
            val owner = obj.owner
            if (obj1 != null) {
                val value = obj1.realmObjectReference
                if (value != null) {
                    // Compared by owner: a managed object read from a different realm reference
                    // than obj is rejected rather than linked.
                    if (value.owner != owner) {
                        throw IllegalArgumentException(
                            "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                            "up-to-date version of the object in the given context before importing\n" +
                            "it."
                        )
                    }
                    value
                } else {
                    copyToRealm(mediator, owner.asValidLiveRealmReference(), obj1, updatePolicy, cache).let { value ->
                        value.realmObjectReference
                    }
                }
            } else {
                // With no object the reference is null, and the transport then carries an empty
                // link.
                null
            }
        }
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            obj,
            key,
            allocator.realmObjectTransport(reference)
        )
        allocator.free()
    }
}
