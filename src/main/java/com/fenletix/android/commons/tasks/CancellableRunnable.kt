package com.fenletix.android.commons.tasks

/**
 * Helper interface to handle cancellation of [Runnable]s
 */
interface CancellableRunnable : Runnable {
    /**
     * If cancelled is set, executing [Runnable] should be stopped
     */
    var isCancelled: Boolean

    /**
     * Check if task was cancelled.
     *
     * Will throw [InterruptedException] if either [isCancelled] or parent [Thread] was interrupted
     *
     * @throws InterruptedException is case of cancellation
     */
    fun checkCancelled() {
        if (isCancelled) throw InterruptedException()
        val thread = Thread.currentThread()
        // A thread interrupt is latched into isCancelled so later checks fail fast even after the
        // interrupt flag is cleared.
        if (thread.isInterrupted) {
            isCancelled = true
            throw InterruptedException()
        }
    }
}
