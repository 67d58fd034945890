/*
 * Sets an object-link property of a managed object from a RealmAny holding a realm object. The
 * target must still be valid. A managed source must share the target's realm owner, and an
 * unmanaged source is first copied into the live realm. The resulting reference is then written
 * through a temporary native allocator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.android.feature.cash.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class BoardCashSetValueObject(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>,
) : (RealmAny) -> Unit {
    override fun invoke(
        realmValue: RealmAny,
    ) {
        // Checking first makes a deleted or closed target fail before any copying happens.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        // The result is nullable, and a null result is written to the property as an empty link.
        var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        if (realmObject != null) {
            val reference = realmObject.realmObjectReference
            if (reference != null) {
                // Managed objects must belong to the same realm version as the target object
                if (reference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // An unmanaged object has no reference, so it is copied into the live realm. The
                // update policy decides how copies that clash with existing primary keys are
                // handled.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        // The allocator holds native memory for the transport value and is freed as soon as the
        // write returns.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            allocator.realmObjectTransport(realmObject?.realmObjectReference),
        )
        allocator.free()
    }
}
