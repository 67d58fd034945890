/*
 * Writes the object carried by a RealmAny into a link property, importing it first when needed.
 * Each call unwraps the object and validates the target. It then rejects a managed object owned by
 * a different realm reference, or copies an unmanaged one into the owner's live realm using the
 * stored update policy and cache. Only then is a link transport built and written under the key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.tiles.realm

import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

/**
 * Stores the object held by a [RealmAny] into the property under [key], importing unmanaged objects first.
 */
class ApiKeySetter14(
    private val obj: RealmObjectReference<io.realm.kotlin.types.BaseRealmObject>,
    private val key: Long,
    private val updatePolicy: io.realm.kotlin.UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, kotlin.Unit> {
    override fun invoke(realmValue: RealmAny) {
        var realmObject: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // The target is validated before its mediator and owner are read, so an invalid target
        // stops the call before anything is copied.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (realmObject != null) {
            val reference = realmObject.realmObjectReference
            if (reference != null) {
                // A managed object has to come from the same realm version as the target
                if (reference.owner != owner) {
                    // An object managed by a different owner is refused here rather than linked.
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // After the copy, realmObject points at the managed copy, so its reference, not
                // the unmanaged input, is what gets written below.
                realmObject = copyToRealm(mediator, owner.asValidLiveRealmReference(), realmObject, updatePolicy, cache)
            }
        }
        val transportReference = realmObject?.realmObjectReference
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(obj, PropertyKey(key), allocator.realmObjectTransport(transportReference))
        // The allocator lives only for this single write and is freed once setValueTransportByKey
        // has consumed the transport.
        allocator.free()
    }
}
