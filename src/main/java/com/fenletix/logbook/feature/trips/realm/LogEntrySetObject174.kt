/*
 * Stores the Realm object held by a RealmAny into property `$key` of `$obj`. invoke first resolves
 * the object to a managed reference, importing an unmanaged object with `$updatePolicy` and
 * `$cache`. It then writes that reference as an object transport taken from a temporary allocator.
 * A null object leads to null being written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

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

/** Stores the object held by the RealmAny, copying unmanaged objects into the realm first. */
@Suppress("unchecked_cast")
class LogEntrySetObject174(private val `$obj`: RealmObjectReference<out BaseRealmObject>,
                           private val `$key`: Long,
                           private val `$updatePolicy`: UpdatePolicy,
                           private val `$cache`: MutableMap<BaseRealmObject, BaseRealmObject>
) : Function1<RealmAny, Unit> {
    override fun invoke(realmValue: RealmAny) {
        val reference = realmValue.asRealmObject(BaseRealmObject::class).let {
            // This check runs before mediator and owner are read, so an invalid `$obj` fails
            // before any import takes place.
            `$obj`.checkValid()
            val mediator = `$obj`.mediator
            val realm = `$obj`.owner
            if (it == null) {
                null
            } else {
                // A managed object must belong to this same realm, or require throws
                // IllegalArgumentException. An unmanaged object has no reference, so the elvis
                // branch copies it into the live realm and uses the copy's reference.
                it.realmObjectReference
                    ?.apply {
                        require(
                            this.owner == realm
                        ) {
                            "Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit."
                        }
                    }
                    ?: copyToRealm(
                        mediator,
                        realm.asValidLiveRealmReference(),
                        it,
                        `$updatePolicy`,
                        `$cache`
                    ).realmObjectReference
            }
        }
        val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
        RealmObjectHelper.setValueTransportByKey(
            `$obj`,
            PropertyKey(`$key`),
            allocator.realmObjectTransport(reference)
        )
        // The allocator is freed only after the write, because the transport's memory comes from
        // this allocator.
        allocator.free()
    }
}
