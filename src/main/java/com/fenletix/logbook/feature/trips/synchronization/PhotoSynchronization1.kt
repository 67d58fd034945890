/*
 * Holds a suspending function taking an id and two sizes that does nothing.
 */
package com.fenletix.logbook.feature.trips.synchronization

internal val PhotoSynchronization1: suspend (id: String, currentSize: Int, totalSize: Int) -> Unit = { _, _, _ -> }
