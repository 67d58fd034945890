package com.fenletix.logbook.tasks

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.AsyncTask
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenletix.android.commons.support.WeakApplicationContext
import com.fenletix.android.network.isUnmeteredNetworkConnected
import com.fenletix.logbook.components.ApplicationComponent
import javax.inject.Inject

/**
 * [AsyncTask] that activates WiFi on device and waits for an unmetered network connection.
 *
 * @property onFinish Callback with result
 * @constructor Sets variables and processes DI
 */
class ActivateWifiTask(applicationComponent: ApplicationComponent,
                       private val onFinish: (Boolean) -> Unit) : AsyncTask<Void, Void, Boolean>() {
    companion object {
        private val LOG_TAG = ActivateWifiTask::class.simpleName
    }

    @Inject protected lateinit var wifiManager: WifiManager
    @Inject protected lateinit var connectivityManager: ConnectivityManager
    @Inject protected lateinit var weakApplicationContext: WeakApplicationContext

    init {
        applicationComponent.inject(this)
    }

    /**
     * Returns false without touching WiFi once the application context has been collected.
     */
    override fun doInBackground(vararg params: Void?) =
        weakApplicationContext.get()?.let { context ->
            wifiManager.isWifiEnabled = true

            // Polls once a second with no timeout, so only cancellation or an unmetered connection
            // ends the wait.
            while (!isCancelled && !connectivityManager.isUnmeteredNetworkConnected()) {
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    // An interrupt is only recorded; the loop continues and the cancel flag is
                    // checked on the next pass.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            // Checked again because the loop can exit through cancellation with no connection.
            connectivityManager.isUnmeteredNetworkConnected()
        } ?: false


    override fun onPostExecute(result: Boolean) {
        super.onPostExecute(result)
        onFinish(result)
    }

    /**
     * Reports to onFinish so the caller always gets a result; a null result counts as false. The
     * base call runs onCancelled(), which therefore reports nothing itself.
     */
    override fun onCancelled(result: Boolean?) {
        super.onCancelled(result)
        onFinish(result ?: false)
    }

    override fun onCancelled() {
        super.onCancelled()
    }
}
