/*
 * Hands out increasing request codes from 10000, atomically, so concurrent callers get distinct
 * codes.
 */
package com.fenletix.android.interaction

import java.util.concurrent.atomic.AtomicInteger

object RequestCode {
    private val index = AtomicInteger(10000)

    fun next(): Int = index.getAndIncrement()
}
