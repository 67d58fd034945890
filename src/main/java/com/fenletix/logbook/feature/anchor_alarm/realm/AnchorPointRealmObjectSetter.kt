/*
 * Stores one object link, read from a RealmAny, into a property of a managed AnchorPoint. The
 * object is reused if it is already managed by the target's owner, copied into that Realm if it is
 * unmanaged, and rejected if it is managed elsewhere. Its reference is then written through a
 * short-lived native allocator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class AnchorPointRealmObjectSetter(
    private val obj: RealmObjectReference<AnchorPoint>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<Any, Any>,
) : (RealmAny) -> Unit{
    override fun invoke(realmValue: RealmAny) {
        val nativeValue = with(obj) {
            val realmObject = realmValue.asRealmObject(BaseRealmObject::class)
            // The target AnchorPoint is validated before any copy into the Realm can happen.
            checkValid()
            val removedLocal = realmObject?.let { it ->
                // Valid objects that are already associated with the target Realm
                val inputRealmReference = it.realmObjectReference
                if (inputRealmReference != null) {
                    // A managed object from a different owner raises IllegalArgumentException
                    // instead of being imported.
                    if (inputRealmReference.owner != this.owner) {
                        throw IllegalArgumentException(
                            "Cannot import an outdated object. Use findLatest(object) to find an\n" +
                                    "up-to-date version of the object in the given context before importing\n" +
                                    "it."
                        )
                    }
                    it
                } else {
                    // Unmanaged objects are copied into the owning Realm first
                    copyToRealm(mediator, owner.asValidLiveRealmReference(), it, updatePolicy, cache)
                }
            }
            removedLocal
        }
        // The allocator owns the native transport built for the write. free() must follow
        // setValueTransportByKey, because the transport is used during that call.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        with(allocator) {
            // Here the raw Long key goes straight to setValueTransportByKey.
            RealmObjectHelper.setValueTransportByKey(
                obj,
                key,
                realmObjectTransport(nativeValue?.realmObjectReference)
            )
        }
        allocator.free()
    }
}
