/*
 * Adapts a suspend callback to a CoroutineScope-receiver block and ignores the scope.
 */
package com.fenletix.logbook.feature.tiles.ui

import kotlinx.coroutines.CoroutineScope

fun runOnSave(onSave: suspend () -> Unit): suspend CoroutineScope.() -> Unit = { onSave() }
