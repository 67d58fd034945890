/*
 * Writes a list into a managed object's property by replacing its contents. The property is set to
 * a list, emptied, and then filled from the constructor's value at index 0, and the result of that
 * insert is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.billing.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.RealmAny

// Replaces the list stored under the key with the list held by the given value
class PurchaseHistorySetValueList(
	private val obj: RealmObjectReference<*>,
	private val key: Long,
	private val value: Any,
	private val updatePolicy: UpdatePolicy,
	private val cache: Map<*, *>
) : (io.realm.kotlin.types.RealmAny) -> Any {
	override fun invoke(realmValue: RealmAny): Any {
		// Sets the property at this column key to a list and returns the native handle that the
		// clear and the insert both work on.
		val realm_list = io.realm.kotlin.internal.interop.RealmInterop.realm_set_list(obj.objectPointer, PropertyKey(key))
		// Without this clear, inserting at index 0 would place the new items ahead of the old
		// ones, so [x] updated with [a, b] would become [a, b, x].
		io.realm.kotlin.internal.interop.RealmInterop.realm_list_clear(realm_list)
		// Inserting into the empty list at index 0 keeps the source order, and the cast throws
		// unless value is a RealmAny.
		return io.realm.kotlin.internal.realmAnyListOperator(obj.mediator, obj.owner, realm_list, false, false)
			.insertAll(0, (value as io.realm.kotlin.types.RealmAny).asList(), updatePolicy, cache)
	}
}
