/*
 * Links an object into a property by key from a RealmAny. A null object writes a null link, and a
 * managed object must share the target's realm version. An unmanaged object is first copied in
 * with the given update policy. The reference is then written as an object transport.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.messaging.realm

import io.realm.kotlin.UpdatePolicy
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

class MessageSetValue14(private val obj: RealmObjectReference<*>, private val key: Long, private val updatePolicy: UpdatePolicy, private val cache: MutableMap<BaseRealmObject, BaseRealmObject>) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        // asRealmObject extracts the wrapped object as a BaseRealmObject; a null result skips the
        // checks below and writes a null link.
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        this.obj.checkValid()
        val mediator: Mediator = this.obj.mediator
        val owner: RealmReference = this.obj.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            // A managed object keeps its own reference; a mismatched owner throws rather than
            // linking across realm versions.
            if (valueReference != null) {
                // Managed objects must come from the same realm version
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The copy targets the owner as a live realm reference, and the shared cache lets
                // copyToRealm reuse objects it has already copied.
                value = copyToRealm(
                    mediator = mediator,
                    owner = owner.asValidLiveRealmReference(),
                    value = value,
                    updatePolicy = this.updatePolicy,
                    cache = this.cache
                )
            }
        }
        // The allocator owns the native transport memory and is freed only after
        // setValueTransportByKey returns.
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(this.obj, this.key, allocator.realmObjectTransport(value?.realmObjectReference))
        allocator.free()
    }
}
