/*
 * Maps each registered class to its two title functions and its export function, looked up by
 * class after register.
 */
package com.fenletix.logbook.feature.export

import android.net.Uri
import kotlin.reflect.KClass

object ExportTypes {
    private val exports = mutableMapOf<KClass<*>, Triple<suspend (Any) -> String?, suspend (Any) -> String, suspend (ExportType, ExportFormat, Any?, Uri) -> Unit>>()

    internal operator fun get(type: KClass<*>) = exports[type]

    fun <E : Any> register(type: KClass<E>,
                           singleTitle: suspend (E) -> String?,
                           entireTitle: suspend (E) -> String,
                           export: suspend (ExportType, ExportFormat, E?, Uri) -> Unit
    ) {
        // Casting erases E, so a stored function must only receive instances of its key class;
        // registering again replaces the entry.
        @Suppress("UNCHECKED_CAST")
        exports[type] = Triple(singleTitle as suspend (Any) -> String?, entireTitle as suspend (Any) -> String, export as suspend (ExportType, ExportFormat, Any?, Uri) -> Unit)
    }
}
