/*
 * Collects synchronization registrations in one shared list, where each registerSynchronization
 * call appends one entry in call order.
 */
package com.fenletix.logbook.feature.synchronization

import io.realm.kotlin.Realm
import kotlin.reflect.KClass

object SynchronizationRegistry {
	internal val synchronizations = mutableListOf<SynchronizationRegistration>()

	/**
	 * Duplicates are not checked, and it returns the list's add result.
	 */
	fun registerSynchronization(getter: SynchronizationDefinitionGetter,
			dependencies: List<KClass<*>>? = null,
			cleanup: (suspend (Realm, (message: String, percentage: Int, step: Int) -> Unit) -> Unit)? = null) =
			synchronizations.add(SynchronizationRegistration(getter, dependencies, cleanup))
}
