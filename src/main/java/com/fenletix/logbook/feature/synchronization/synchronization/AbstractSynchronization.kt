/*
 * Base for entity synchronizations. Subclasses call updateProgress as they advance, and it turns
 * counts into readable text for a progress callback that does nothing by default. They call
 * checkIfCanceled between steps so that work stops once synchronization is disabled in
 * preferences.
 */
package com.fenletix.logbook.feature.synchronization.synchronization

import android.content.Context

import androidx.annotation.StringRes

import com.fenletix.logbook.feature.synchronization.R
import com.fenletix.logbook.feature.synchronization.SynchronizationPreferences

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive

abstract class AbstractSynchronization<Entity : Any>(
    protected val context: Context,
    @param:StringRes private val nameId: Int,
    protected val progress: suspend (message: String, progressIndex: Int, progressCount: Int) -> Unit = { _, _, _ -> }
) : SynchronizationDefinition<Entity> {

    protected suspend fun updateProgress(
        @StringRes directionId: Int,
        progressIndex: Int,
        progressCount: Int
    ) {
        // When progressCount is zero the percentage text is dropped, which avoids dividing by
        // zero. For example, index 3 of 12 gives 3 * 100 / 12 = 25.
        val progressText = takeIf { progressCount > 0 }
            ?.let {
                context.getString(
                    R.string.synchronize_notification_progress_text,
                    progressIndex,
                    progressCount,
                    progressIndex * 100 / progressCount
                )
            }
        // listOfNotNull skips missing progress text, leaving name and lowercased direction.
        listOfNotNull(context.getString(nameId), progressText, context.getString(directionId).lowercase())
            .joinToString(" ")
            .let { progress(it, progressIndex, progressCount) }
    }

    protected suspend fun checkIfCanceled(): CoroutineContext = coroutineContext
        .apply {
            // Cancelling the context here makes ensureActive throw, so the caller stops at this
            // check.
            if (!SynchronizationPreferences.Enabled.get(context)) {
                cancel(CancellationException("Synchronization disabled"))
            }
            ensureActive()
        }
}
