/*
 * Drives a GPS status icon from a background loop that posts a progress tick every second until
 * the task is cancelled. Each tick runs on the UI thread and reads the latest position and
 * accuracy from locationSupplier. It drops a position whose accuracy exceeds the
 * GpsMinimalAccuracy preference, then updates the icon. Context and view are held weakly, so a
 * tick after either is gone changes nothing.
 */
package com.fenletix.logbook.tasks

import android.content.Context
import android.os.AsyncTask
import android.view.View
import android.widget.ImageView
import com.google.android.gms.maps.model.LatLng
import com.fenletix.android.commons.RuntimeConfig
import com.fenletix.logbook.preferences.ApplicationPreferences
import com.fenletix.logbook.support.updateGpsStatusIcon
import java.lang.ref.WeakReference

class GpsIndicatorTickerTask(context: Context?,
                             gpsStatusImageView: ImageView,
                             private val locationSupplier: () -> Pair<LatLng?, Double?>?) : AsyncTask<Void, Void, Void>() {

    companion object {
        private val LOG_TAG = GpsIndicatorTickerTask::class.simpleName
    }

    private val applicationContext = WeakReference(context?.applicationContext)
    private val gpsStatusImageView = WeakReference(gpsStatusImageView)

    /**
     * Starts false under testing, in which case doInBackground returns at once unless forceEnable
     * was called before the task runs. Nothing sets it back to false, so only cancellation ends
     * the loop.
     */
    private var enabled = RuntimeConfig.notTesting

    fun forceEnable() {
        enabled = true
    }

    override fun doInBackground(vararg params: Void?): Void? {
        while (enabled) {
            publishProgress()
            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
            }
            // An interruption during the sleep is swallowed, and this check then ends the loop.
            if (isCancelled) {
                break
            }
        }

        return null
    }

    override fun onProgressUpdate(vararg values: Void?) {
        super.onProgressUpdate(*values)

        applicationContext.get()?.let { context ->
            (locationSupplier() ?: (null to null)).let { (latLng, accuracy) ->
                val accuracyOk = accuracy == null || accuracy <= ApplicationPreferences.GpsMinimalAccuracy.get(context)
                // A null accuracy counts as good. With a limit of 20, an accuracy of 35 drops the
                // position, and the icon is updated as if there were no fix.
                Pair(if (accuracyOk) latLng else null, accuracyOk)
            }.let { (latLng, _) ->
                gpsStatusImageView.get()?.let { imageView ->
                    imageView.updateGpsStatusIcon(latLng)
                    // Without a position, a visible icon turns invisible and an invisible one
                    // turns visible again on the next tick, so it blinks. With a position, the
                    // icon stays visible.
                    imageView.visibility = if (latLng == null && imageView.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }
}
