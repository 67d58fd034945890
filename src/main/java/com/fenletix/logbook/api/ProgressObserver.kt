/*
 * Per-item progress callbacks; all three default to no-ops, so implementers override only those
 * needed.
 */
package com.fenletix.logbook.api

interface ProgressObserver<T> {

    fun onStarted(item: T) {}

    fun onChange(item: T, progress: Long, count: Long) {}

    fun onFinish(item: T) {}

}
