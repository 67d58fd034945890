/*
 * Stores an object held in a RealmAny on one property of a managed object, packaged as a function
 * so that the caller can apply it later. A managed input object must belong to the same realm
 * reference as the target. An unmanaged input object is first imported with copyToRealm, using the
 * given update policy and cache. The resulting object reference is then passed to the native
 * setter through a temporary allocator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.billing.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectInternal
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Writes a RealmAny holding an object, copying unmanaged objects into the realm first.
class PurchaseHistorySetValue6(
    private val reference: RealmObjectReference<PurchaseHistory>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<RealmObjectInternal, RealmObjectInternal>
) : (RealmAny) -> Unit {

    override fun invoke(realmValue: RealmAny) {
        // Fails before any copy or write if the target object is no longer valid.
        reference.checkValid()
        val mediator = reference.mediator
        val owner = reference.owner
        var obj: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        if (obj != null) {
            val objReference = obj.realmObjectReference
            if (objReference != null) {
                // A managed object from a different realm reference is rejected rather than
                // copied, so the caller must fetch the latest version first.
                if (objReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // obj is replaced by the managed copy, so the link written below points at the
                // copy and not at the unmanaged input.
                obj = copyToRealm(mediator, owner.asValidLiveRealmReference(), obj, updatePolicy, cache)
            }
        }
        // dbPointer is null only when obj is null.
        val dbPointer = obj?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(reference, key, allocator.realmObjectTransport(dbPointer))
        // The transport built from this allocator is valid only until free, so the write must come
        // before this line.
        allocator.free()
    }
}
