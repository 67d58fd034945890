/*
 * The cancel flag and run share two pieces of state. The coroutine job captured inside run is what
 * the flag's setter cancels, and the flag's final value is what onFinish reports.
 */
package com.fenletix.logbook.services

import com.fenletix.android.commons.tasks.CancellableRunnable
import com.fenletix.android.services.WorkItemCallable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import java.util.UUID

/**
 * Runs a coroutine [WorkItemCallable] as a [CancellableRunnable] of an [ItemProcessingService]:
 * [run] blocks until the work is done, setting [isCancelled] cancels the work, and [onFinish] then
 * gets the item's id and whether it was cancelled.
 */
class WorkItemRunnable(private val callable: WorkItemCallable,
                       private val onFinish: (UUID, Boolean) -> Unit) : CancellableRunnable {
	private var job: Job? = null

	override var isCancelled = false
		set(value) {
			field = value
			// Before run has captured the job, setting the flag only records it.
			if (value) job?.cancel()
		}

	override fun run() {
		try {
			runBlocking {
				job = coroutineContext[Job]
				checkCancelled()
				callable.run()
			}
		} catch (e: CancellationException) {
			// CancellationException is a kind of Exception, so this catch must stay before the
			// general one, or a cancelled job would not be reported as cancelled.
			isCancelled = true
		} catch (e: Exception) {
			// The callable has already logged the failure and sent its failure notification; an
			// interrupt seen by checkCancelled has already set isCancelled.
		}
		onFinish(callable.uuid, isCancelled)
	}
}
