package com.fenletix.android.commons.tasks

import android.os.AsyncTask
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.Executor

/**
 * AsyncTask implementation wrapping the given listeners
 *
 * @property body the function executed in background
 * @property onFinish the function executed on completion
 * @property onProgress the function executed on progress updates
 * @constructor creates new AsyncTask for oneshot execution
 */
class AsyncTaskWrapper<Progress, Result>(
        private val body: (AsyncTaskWrapper<Progress, Result>) -> Result?,
        private val onFinish: ((Result?) -> Unit) = {},
        private val onProgress: (Array<out Progress>) -> Unit = {}) :
        AsyncTask<Void, Progress, Result>() {
    // With no executor given, oneShot runs on the shared thread pool, so several tasks may run in
    // parallel.
    companion object {
        private val LOG_TAG = AsyncTaskWrapper::class.simpleName

        /**
         * Helper method to start task associated with given body
         *
         * @param body the function executed in background
         * @param onFinish the function executed on completion
         * @param onProgress the function executed on progress updates
         * @param executor the instance of [Executor] to use
         * @return created AsyncTask is started immediately
         */
        fun <Progress, Result> oneShot(body: (AsyncTaskWrapper<Progress, Result>) -> Result?,
                                       onFinish: ((Result?) -> Unit),
                                       onProgress: ((Array<out Progress>) -> Unit) = {},
                                       executor: Executor? = null) =
                executor.let { ex ->
                    ex?.let { AsyncTaskWrapper(body, onFinish, onProgress).executeOnExecutor(ex) }
                    ?: AsyncTaskWrapper(body, onFinish, onProgress).executeOnExecutor(THREAD_POOL_EXECUTOR)
                }
    }

    // Any exception thrown by the body is recorded to Crashlytics and turned into a null result,
    // so onFinish sees failure only as null.
    override fun doInBackground(vararg params: Void?): Result? {
        return try {
            body.invoke(this)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    // Runs on the main thread; an exception from onFinish is recorded rather than crashing the
    // app.
    override fun onPostExecute(result: Result?) {
        try {
            this.onFinish.invoke(result)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    // A cancelled task never reaches onPostExecute, so onFinish is still called once, with null,
    // to signal completion.
    override fun onCancelled() {
        try {
            this.onFinish.invoke(null)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    // Unlike the other callbacks, exceptions from onProgress are not caught here.
    override fun onProgressUpdate(vararg values: Progress) {
        this.onProgress(values)
    }
}
