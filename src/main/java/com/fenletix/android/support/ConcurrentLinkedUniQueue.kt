/*
 * Each offer scans the whole queue for an equal element.
 */
package com.fenletix.android.support

import java.util.concurrent.ConcurrentLinkedQueue

/** A [ConcurrentLinkedQueue] that holds each element at most once: offering a queued element does nothing. */
class ConcurrentLinkedUniQueue<E : Any> : ConcurrentLinkedQueue<E>() {

    /**
     * Synchronized so that concurrent offers of the same element cannot both pass the check.
     */
    @Synchronized
    override fun offer(element: E): Boolean = if (contains(element)) false else super.offer(element)
}
