/*
 * Writes the object held in a RealmAny into one property of a managed Yacht. The RealmAny is
 * unwrapped to an object, and the Yacht's reference is validated. A managed value must share the
 * Yacht's realm reference. An unmanaged value is copied in under updatePolicy and cache. The
 * result is sent as an object transport from a short-lived allocator, and null is stored as a null
 * reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.MemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

private class YachtSetValueAction102(
	private val obj: RealmObjectReference<Yacht>,
	private val key: PropertyKey,
	private val updatePolicy: UpdatePolicy,
	private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {
	override fun invoke(realmValue: RealmAny) {
		val value = realmValue.asRealmObject(BaseRealmObject::class)
		// Validity is checked before copying, so an invalid Yacht does not cause objects to be
		// added to the realm.
		obj.checkValid()
		val mediator: Mediator = obj.mediator
		val owner: RealmReference = obj.owner
		// Unmanaged objects are copied into the realm; managed ones must come from the same realm version
		val managedValue: BaseRealmObject? = if (value != null) {
			val valueReference = value.realmObjectReference
			if (valueReference != null) {
				// Any owner other than the Yacht's realm reference is treated as outdated and
				// rejected.
				if (valueReference.owner != owner) {
					throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
				}
				value
			} else {
				copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
			}
		} else {
			null
		}
		val allocator: MemTrackingAllocator = JvmMemTrackingAllocator()
		RealmObjectHelper.setValueTransportByKey(
			obj,
			key,
			allocator.realmObjectTransport(managedValue?.realmObjectReference),
		)
		// Frees the native memory used for the transport once the value has been set.
		allocator.free()
	}
}
