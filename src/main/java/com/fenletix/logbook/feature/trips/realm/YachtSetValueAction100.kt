/*
 * Replaces a Yacht's dictionary property with the entries of the RealmAny dictionary passed in as
 * value. The native dictionary at the property key is fetched, emptied, then refilled through a
 * map operator that receives updatePolicy and cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmMapT
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.realmAnyMapOperator
import io.realm.kotlin.types.RealmAny

private class YachtSetValueAction100(
	private val obj: RealmObjectReference<Yacht>,
	private val key: PropertyKey,
	private val value: Any?,
	private val updatePolicy: UpdatePolicy,
	private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Unit {
	override fun invoke(realmValue: RealmAny) {
		val nativePointer: NativePointer<RealmMapT> = RealmInterop.realm_set_dictionary(obj.objectPointer, key)
		// Clearing first makes this a full replacement: keys missing from the new dictionary do
		// not survive.
		RealmInterop.realm_dictionary_clear(nativePointer)
		realmAnyMapOperator(
			obj.mediator,
			obj.owner,
			nativePointer,
			false,
			false,
		)
			.putAll(
				(value as RealmAny).asDictionary(),
				updatePolicy,
				cache,
			)
	}
}
