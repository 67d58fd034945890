/*
 * Base for network downloads that reports progress and failure through the callbacks handed to
 * WorkItemCallable, under its own download title and failure notification id. Subclasses call
 * waitForInternetConnection before network work, which suspends on a one-second poll until the
 * user's allowed network type is available, and call onFailed to report an error with fixed
 * download strings.
 */
package com.fenletix.android.download

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.interaction.NotificationId
import com.fenletix.android.network.NetworkPreference
import com.fenletix.android.network.isInternetAvailable
import com.fenletix.android.network.isUnmeteredNetworkConnected
import com.fenletix.android.services.WorkItemCallable
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.ui.compose.navigation.NavigationAction
import java.util.UUID
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

abstract class DownloadCallable(context: Context, uuid: UUID, isIEC: Boolean,
                                onProgress: suspend (UUID, Long, Long, Boolean, String?, String?, NavigationAction) -> Unit,
                                onFailed: suspend (Int, String, String?) -> Unit
) : WorkItemCallable(context, uuid, R.string.download_title, NavigationAction.OPEN_APPLICATION_ACTION,
        NOTIFICATION_FAILED_ID, isIEC, onProgress, onFailed) {

    /**
     * Nullable because the cast can fail; a null manager makes the unmetered check count as no
     * connection.
     */
    private var connectivityManager: ConnectivityManager? = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /**
     * True when the network the user allows is up: with LargeDataWithoutWifi on, any internet
     * connection counts; otherwise, or with a null context, only an unmetered one does. For
     * example, with the preference off and only mobile data available, the check is false and the
     * download waits.
     */
    private suspend fun condition(context: Context?): Boolean = if ((context != null) && NetworkPreference.LargeDataWithoutWifi.get(context)) isInternetAvailable()
    else connectivityManager?.isUnmeteredNetworkConnected() ?: false

    /**
     * Sends the fixed download-failed title and message through the constructor's failure
     * callback.
     */
    protected suspend fun onFailed() {
        onFailed(context.getString(R.string.download_failed_title), context.getString(R.string.download_failed_message))
    }

    /**
     * Returns at once if the allowed network is present; otherwise it reports a paused state and
     * suspends until the network is back.
     */
    protected suspend fun waitForInternetConnection() {
        context.also { context ->
            if (!condition(context)) {
                val title = context.getString(R.string.download_paused_title)
                // The body tells the user what is missing, and the same body is kept for the
                // resumed report.
                val body = if (NetworkPreference.LargeDataWithoutWifi.get(context)) context.getString(R.string.download_no_internet_message)
                else context.getString(R.string.download_no_wifi_message)

                onProgress(0, 0, title, body)
                // Each pass checks for cancellation, so cancelling the coroutine ends the wait
                // with a CancellationException instead of looping.
                while (!condition(context)) {
                    try {
                        @Suppress("BlockingMethodInNonBlockingContext")
                        coroutineContext.ensureActive()
                        @Suppress("BlockingMethodInNonBlockingContext")
                        delay(1000)
                    } catch (e: InterruptedException) {
                        if (AppRegistry.DEBUG) Log.e(LOG_TAG, e.localizedMessage ?: e.message ?: e::class.java.simpleName, e)
                        else FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                // Restores the normal download title once the network returns.
                onProgress(0, 0, context.getString(R.string.download_title), body)
            }
        }
    }

    companion object {
        private val LOG_TAG = DownloadCallable::class.simpleName
        private val NOTIFICATION_FAILED_ID = NotificationId.request(204101)
    }
}
