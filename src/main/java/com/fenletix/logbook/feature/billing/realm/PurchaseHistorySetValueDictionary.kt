/*
 * Writes a dictionary into a managed object's property by replacing its contents rather than
 * merging them. The property is first set to a dictionary, which is then emptied and refilled from
 * the value given to the constructor. The object reference, update policy and cache passed at
 * construction are reused on every call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.fenletix.logbook.feature.billing.realm

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.RealmAny

// Replaces the dictionary stored under the key with the dictionary held by the given value
class PurchaseHistorySetValueDictionary(
	private val obj: RealmObjectReference<*>,
	private val key: Long,
	private val value: Any,
	private val updatePolicy: UpdatePolicy,
	private val cache: Map<*, *>
) : (io.realm.kotlin.types.RealmAny) -> Unit {
	override fun invoke(realmValue: RealmAny) {
		// Sets the property at this column key to a dictionary and returns the native handle used
		// by the next two steps.
		val realm_dictionary = io.realm.kotlin.internal.interop.RealmInterop.realm_set_dictionary(obj.objectPointer, PropertyKey(key))
		// Clearing first means keys missing from the new value do not survive, so an old {a, b}
		// replaced with {b, c} ends as {b, c}.
		io.realm.kotlin.internal.interop.RealmInterop.realm_dictionary_clear(realm_dictionary)
		// Copies every entry of value, passing updatePolicy and cache on to putAll; the cast
		// throws unless value is a RealmAny.
		io.realm.kotlin.internal.realmAnyMapOperator(obj.mediator, obj.owner, realm_dictionary, false, false)
			.putAll((value as io.realm.kotlin.types.RealmAny).asDictionary(), updatePolicy, cache)
	}
}
