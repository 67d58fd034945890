/*
 * Links a property of a stored object to the object inside a RealmAny, copying an unmanaged object
 * in first. `$obj`'s owner is the reference point: a managed target must share it, an unmanaged
 * one is copied into it, and the resulting reference is written through a native allocator freed
 * right after.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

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

class `LogEntry$special$$inlined$setValue$io_realm_kotlin_library$50`(
    private val `$obj`: RealmObjectReference<*>,
    private val `$key`: Long,
    private val `$updatePolicy`: UpdatePolicy,
    private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>,
) : Function1<RealmAny, Unit> {
    override fun invoke(`obj`: RealmAny) {
        // Checks `$obj` is still valid before reading its mediator and owner.
        `$obj`.checkValid()
        val mediator: Mediator = `$obj`.mediator
        val owner: RealmReference = `$obj`.owner
        var value: BaseRealmObject? = obj.asRealmObject(BaseRealmObject::class)
        if (value != null) {
            val objectReference = value.realmObjectReference
            if (objectReference != null) {
                // Managed objects must belong to the same realm version
                if (objectReference.owner != owner) {
                    // A managed target whose owner is not `$obj`'s owner stops the write here with
                    // an exception.
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // Only unmanaged objects reach this copy into the live realm, using
                // `$updatePolicy` and the shared `$cache`.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, `$updatePolicy`, `$cache`)
            }
        }
        // Stays null when there is no object, so the property receives a null link.
        val intermediate: RealmObjectReference<*>? = value?.realmObjectReference
        val header4: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(`$obj`, PropertyKey(`$key`), header4.realmObjectTransport(intermediate))
        // Frees the allocator's native memory after the write.
        header4.free()
    }
}
