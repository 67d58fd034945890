/*
 * Gives connection code a named entry point for cleanup steps, which run through logException with
 * the given tag.
 */
package com.fenletix.android.sensors.connection

import com.fenletix.android.support.logException

/**
 * Runs block and swallows what it throws, logging it under tag; used while closing sockets, where
 * a failure leaves nothing more to do.
 */
internal fun runSuppress(tag: String?, block: () -> Unit) {
    logException(tag, block)
}
