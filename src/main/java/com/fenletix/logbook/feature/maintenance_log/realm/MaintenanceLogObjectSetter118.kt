/*
 * Stores an object link in a RealmAny property of a MaintenanceLog. The object taken from the
 * incoming RealmAny is either checked against the target's realm or, when unmanaged, copied into
 * it; its reference is then written through a native transport from a temporary allocator. The
 * Suppress annotation exposes the Realm internals used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.maintenance_log.realm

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

/**
 * Setter for a [RealmAny] property referencing an object. Unmanaged objects are copied into the
 * realm before the reference is stored.
 */
class MaintenanceLogObjectSetter118 (
    private val obj: RealmObjectReference<MaintenanceLog>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Checked before the mediator and owner are taken from the target object.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        if (value != null) {
            val realmObjectReference = value.realmObjectReference
            if (realmObjectReference != null) {
                // A managed object owned by a different realm reference is rejected rather than
                // linked; the caller must pass an up-to-date instance.
                if (realmObjectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Unmanaged objects are copied in first, so the link points at the managed copy;
                // the cache is handed to the copy unchanged.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // When value is null, reference is null and a null transport is written.
        val reference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(obj, 
            PropertyKey(key), 
            allocator.realmObjectTransport(reference))
        // Freed only after the write, because the transport was allocated by this allocator.
        allocator.free()
    }
}
