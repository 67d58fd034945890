/*
 * Sets one object-link property of a LogEntry from a RealmAny that holds a Realm object. The
 * target is checked first. An already managed object must share the target's owner, and an
 * unmanaged one is copied into the owner's live realm. Either way, the link written points at an
 * object of that realm. The resolved reference reaches the native setter through a short-lived
 * tracking allocator, which is freed afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmObjectInterop
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class `LogEntry$special$$inlined$setValue$io_realm_kotlin_library$90`(
    private val objectReference: RealmObjectReference<LogEntry>,
    private val propertyIndex: Long,
    private val defaultUpdatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override operator fun invoke(realmValue: RealmAny) {
        // The value is nullable here. When it is null, both the owner check and the copy are
        // skipped, and a null transport is written to the property.
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // Runs before mediator and owner are read and before any copy is made.
        objectReference.checkValid()
        val mediator = objectReference.mediator
        val owner = objectReference.owner
        if (value != null) {
            val reference = value.realmObjectReference
            if (reference != null) {
                // Managed objects must belong to the same realm version as the target object
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The unmanaged object is copied with the stored update policy and cache. The
                // managed copy then replaces value, so its reference is the one written.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, defaultUpdatePolicy, cache)
            }
        }
        val valueReference = value?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            objectReference,
            PropertyKey(propertyIndex),
            allocator.realmObjectTransport(valueReference as RealmObjectInterop?)
        )
        // The transport built from this allocator is used by setValueTransportByKey, so the
        // allocator is freed only after that call returns.
        allocator.free()
    }
}
