/*
 * Replaces a Yacht's list property with the elements of the RealmAny list passed in as value. It
 * returns whatever the list operator's insertAll returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.trips.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.UnmanagedToManagedObjectCache
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.internal.interop.RealmInterop
import io.realm.kotlin.internal.interop.RealmListT
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.realmAnyListOperator
import io.realm.kotlin.types.RealmAny

private class YachtSetValueAction103(
	private val obj: RealmObjectReference<Yacht>,
	private val key: PropertyKey,
	private val value: Any?,
	private val updatePolicy: UpdatePolicy,
	private val cache: UnmanagedToManagedObjectCache,
) : (RealmAny) -> Any {
	override fun invoke(realmValue: RealmAny): Any {
		val nativePointer: NativePointer<RealmListT> = RealmInterop.realm_set_list(obj.objectPointer, key)
		// Old elements are removed first, so inserting at index 0 into the empty list keeps the
		// source order: [a, b, c] is stored as [a, b, c].
		RealmInterop.realm_list_clear(nativePointer)
		return realmAnyListOperator(
			obj.mediator,
			obj.owner,
			nativePointer,
			false,
			false,
		)
			.insertAll(
				0,
				(value as RealmAny).asList(),
				updatePolicy,
				cache,
			)
	}
}
