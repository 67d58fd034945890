/*
 * Holds one registered synchronization: its definition getter, optional dependencies, and an
 * optional suspending Realm cleanup that reports progress.
 */
package com.fenletix.logbook.feature.synchronization

import io.realm.kotlin.Realm
import kotlin.reflect.KClass

data class SynchronizationRegistration(
		val definitionGetter: SynchronizationDefinitionGetter,
		val dependencies: List<KClass<*>>?,
		val cleanup: (suspend (Realm, (message: String, percentage: Int, step: Int) -> Unit) -> Unit)?)
