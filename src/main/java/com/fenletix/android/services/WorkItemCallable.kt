/*
 * Wraps one background job: run() calls the subclass's doWork(), then records an analytics event
 * through context.log with the item id, ISO local start and end times, a success field and the
 * subclass's firebaseAnalyticsParams. Cancellation is logged and rethrown without a failure
 * notice. Other Exceptions and VerifyError are logged, passed to the onFailed callback with a
 * string resource title, and rethrown. Subclasses report progress through the protected
 * onProgress, which checks for cancellation first and fills in the default notification title.
 */
package com.fenletix.android.services

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.log
import com.fenletix.android.support.toIsoLocalDateTimeString
import com.fenletix.android.support.exceptions.UserException
import com.fenletix.android.ui.compose.navigation.NavigationAction
import java.util.Date
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * The onProgress and onFailed constructor lambdas carry results outward; the protected methods of
 * the same names add the uuid, isIEC flag, action and failed notification id, so subclasses pass
 * only what varies.
 */
abstract class WorkItemCallable(protected val context: Context,
                                val uuid: UUID,
                                private val notificationTitleId: Int,
                                private val notificationActionId: NavigationAction = NavigationAction.OPEN_APPLICATION_ACTION,
                                private val notificationFailedId: Int,
                                private val isIEC: Boolean = false,
                                private val onProgress: suspend (uuid: UUID,
                                                                progress: Long,
                                                                total: Long,
                                                                isIEC: Boolean,
                                                                title: String?,
                                                                message: String?,
                                                                actionId: NavigationAction) -> Unit,
                                private val onFailed: suspend (notificationId: Int, title: String, message: String?) -> Unit) {

    companion object {
        private val LOG_TAG = WorkItemCallable::class.simpleName
    }

    /**
     * Each caught throwable is rethrown, so the caller still sees the outcome; Errors other than
     * VerifyError pass through with no logging.
     */
    suspend fun run() {
        val start = Date()
        try {
            doWork()
            // Map plus lets firebaseAnalyticsParams override a shared key, so a subclass entry for
            // success would replace YES.
            context.log(this::class.java.simpleName, mapOf("item_id" to uuid,
                                                            "start_date" to start.toIsoLocalDateTimeString(),
                                                            "end_date" to Date().toIsoLocalDateTimeString(),
                                                            "success" to "YES") + firebaseAnalyticsParams)
        } catch (e: CancellationException) {
            // This branch must stay ahead of catch Exception, because CancellationException is an
            // IllegalStateException and would otherwise trigger a failure notice for a cancelled
            // job.
            if (AppRegistry.DEBUG)
                Log.w(LOG_TAG, "${(e.localizedMessage ?: e.message ?: e::class.java.simpleName)}\n${Log.getStackTraceString(e)}")
            context.log(this::class.java.simpleName, mapOf("item_id" to uuid,
                                                            "start_date" to start.toIsoLocalDateTimeString(),
                                                            "end_date" to Date().toIsoLocalDateTimeString(),
                                                            "success" to (e.message ?: e::class.simpleName)) + firebaseAnalyticsParams)
            // Rethrowing keeps coroutine cancellation propagating.
            throw e
        } catch (e: UserException) {
            logError(e, start)
            onFailed(e.messageId)
            throw e
        } catch (e: VerifyError) {
            // VerifyError is an Error, not an Exception, so it needs its own branch to reach the
            // failure notice.
            logError(e, start)
            onFailed(R.string.error_unexpected)
            throw e
        } catch (e: Exception) {
            logError(e, start)
            onFailed(R.string.error_unexpected)
            throw e
        }
    }

    protected suspend fun onProgress(progress: Long,
                                     total: Long,
                                     title: String? = null,
                                     message: String? = null) {
        // Throws CancellationException if the coroutine was cancelled, so a long doWork stops at
        // its next progress report and run() takes the cancellation branch.
        coroutineContext.ensureActive()
        val contentTitle = title ?: context.getString(notificationTitleId)
        // No member function takes seven arguments, so this calls the constructor lambda.
        onProgress(uuid, progress, total, isIEC, contentTitle, message, notificationActionId)
    }

    protected suspend fun onFailed(titleId: Int) {
        val contentTitle = context.getString(titleId)
        onFailed(contentTitle)
    }

    /**
     * Three arguments resolve to the constructor lambda, always with notificationFailedId as the
     * notification id.
     */
    protected suspend fun onFailed(title: String, message: String? = null) = onFailed(notificationFailedId,
                                                                                      title,
                                                                                      message)

    abstract val firebaseAnalyticsParams: Map<String, Any?>
    abstract suspend fun doWork()

    private fun logError(throwable: Throwable,
                         start: Date) {
        if (AppRegistry.DEBUG)
            // Debug builds send errors only to Logcat; other builds send them only to Crashlytics.
            Log.e(LOG_TAG, "${(throwable.localizedMessage ?: throwable.message ?: throwable::class.java.simpleName)}\n${Log.getStackTraceString(throwable)}")
        else
            FirebaseCrashlytics.getInstance().recordException(throwable)

        // Event is named after the exception class
        context.log(throwable::class.java.simpleName, mapOf("item_id" to uuid,
                                                             "start_date" to start.toIsoLocalDateTimeString(),
                                                             "end_date" to Date().toIsoLocalDateTimeString(),
                                                             "success" to (throwable.message ?: throwable::class.simpleName)) + firebaseAnalyticsParams)
    }
}
