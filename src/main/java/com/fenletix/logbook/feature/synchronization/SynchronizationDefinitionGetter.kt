/*
 * Names the function type that builds a synchronization definition from a context and a progress
 * callback.
 */
package com.fenletix.logbook.feature.synchronization

import android.content.Context
import com.fenletix.logbook.feature.synchronization.synchronization.SynchronizationDefinition

typealias SynchronizationDefinitionGetter =
		(Context, suspend (String, Int, Int) -> Unit)
		-> SynchronizationDefinition<*>
