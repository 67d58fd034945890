/*
 * Assigns an object-valued Route property from a RealmAny. The object is unwrapped and the target
 * validated. An unmanaged value is copied in with copyToRealm, while a managed one must share this
 * object's owner. The outcome is written as a transport from a native allocator that is freed at
 * the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.navigation.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.asRealmObject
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

class RouteSpecialSetValue2(
    private val obj: RealmObjectReference<Route>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(realmAny: RealmAny) {
        // When this is null, the let block is skipped and a null reference reaches
        // realmObjectTransport.
        val value: BaseRealmObject? = realmAny.asRealmObject<BaseRealmObject>()
        // Checked before copying so that an invalid target fails before anything is imported.
        obj.checkValid()
        val mediator: Mediator = obj.mediator
        val owner: RealmReference = obj.owner
        // Unmanaged objects are copied into the realm, managed ones must belong to the same version
        val managedValue: BaseRealmObject? = value?.let { realmObject ->
            val realmObjectReference = realmObject.realmObjectReference
            if (realmObjectReference != null) {
                // Objects from another owner throw IllegalArgumentException, and matching ones are
                // used as they are, without a copy.
                if (realmObjectReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
                realmObject
            } else {
                // updatePolicy governs clashes with an existing primary key, and cache is the
                // caller's map, forwarded unchanged.
                copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            obj,
            key,
            allocator.realmObjectTransport(managedValue?.realmObjectReference),
        )
        // Must follow setValueTransportByKey, because the transport is held in this allocator's
        // memory.
        allocator.free()
    }
}
