/*
 * Implements a callable that stores the Realm object inside a RealmAny argument into one link
 * property of a managed object, chosen by its column key. It checks the target, brings the linked
 * object into the target's realm, then writes it through a native transport value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

internal class LogEntryObjectSetter2(
	private val obj: RealmObjectReference<*>,
	private val key: Long,
	private val updatePolicy: UpdatePolicy,
	private val cache: UnmanagedToManagedObjectCache
): (RealmAny) -> Unit {
	override operator fun invoke(realmValue: RealmAny) {
		// Unmanaged objects are copied into the realm first; managed ones must belong to the same realm version
		var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
		// The target is checked before any copy is made, so an invalid target fails without side
		// effects on the realm.
		obj.checkValid()
		val mediator = obj.mediator
		val owner = obj.owner
		if (value != null) {
			val realmObjectReference = value.realmObjectReference
			if (realmObjectReference != null) {
				// A managed object whose owner differs from the target's, as with one read from
				// another version, is rejected instead of linked.
				if (realmObjectReference.owner != owner) {
					throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
				}
			} else {
				// An unmanaged object is copied in under the given update policy, with the cache
				// passed on to the copy; the managed copy is what gets linked.
				value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
			}
		}
		val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
		RealmObjectHelper.setValueTransportByKey(
			obj,
			PropertyKey(key),
			allocator.realmObjectTransport(value?.realmObjectReference)
		)
		// Freed only after the set call, since the transport lives in this allocator's native
		// memory; a null value yields a null reference, clearing the link.
		allocator.free()
	}
}
