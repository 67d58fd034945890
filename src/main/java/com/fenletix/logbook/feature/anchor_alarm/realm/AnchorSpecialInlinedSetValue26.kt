/*
 * Assigns a Realm object taken from a RealmAny to a link property of a managed parent. A managed
 * child must share the parent's owner or the call is rejected, while an unmanaged child is first
 * copied into the realm. The resulting reference is then written through a short-lived native
 * allocator, which is freed after the write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.anchor_alarm.realm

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

// Stores the object held by the RealmAny under the property key, copying unmanaged objects into the realm first.
internal class AnchorSpecialInlinedSetValue26(
    private val obj: RealmObjectReference<*>,
    private val key: Long,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(anyValue: RealmAny) {
        // child is nullable; when it is null both checks below are skipped and a null reference is
        // passed on to the transport.
        var child: BaseRealmObject? = anyValue.asRealmObject(BaseRealmObject::class)
        // The parent is validated before its mediator and owner are read and before any copy is
        // made.
        obj.checkValid()
        val mediator = obj.mediator
        val owner = obj.owner
        if (child != null) {
            val childReference = child.realmObjectReference
            if (childReference != null) {
                // Owners are compared with !=, which calls equals. A managed child tied to another
                // owner is refused, and the message directs callers to findLatest.
                if (childReference.owner != owner) {
                    throw IllegalArgumentException(
                        "Cannot import an outdated object. Use " +
                                "findLatest(object) to find an\nup-to-date version of the object in the given context " +
                                "before importing\nit."
                    )
                }
            } else {
                // The unmanaged child is copied into the parent's live realm under updatePolicy,
                // with the shared cache. The managed copy replaces child so that its reference is
                // the one stored.
                child = copyToRealm(mediator, owner.asValidLiveRealmReference(), child, updatePolicy, cache)
            }
        }
        // The transport built from the reference lives in this allocator's memory, so the
        // allocator must outlive the write below.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            obj,
            PropertyKey(key),
            allocator.realmObjectTransport(child?.realmObjectReference)
        )
        // Freed only after setValueTransportByKey has used the transport.
        allocator.free()
    }
}
