/*
 * Keeps the cockpit's course-over-ground and speed-over-ground graphs filled with the last two
 * minutes of history while the fragment is resumed. onResume sets up both graphs and starts a
 * runnable that reloads both series and re-posts itself every five seconds. onPause removes the
 * runnable, which ends the loop.
 */
package com.fenletix.logbook.concerns

import android.os.Handler
import android.view.View
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.widgets.GraphView
import com.fenletix.logbook.databinding.PartCockpitBinding
import com.fenletix.logbook.model.enums.HistoryDataType
import com.fenletix.logbook.model.helpers.getHistory
import javax.inject.Inject

@FragmentScope
class CockpitDataTimeSeriesConcern @Inject constructor(private val persistenceHelper: PersistenceHelper) : FragmentConcern {
    private val handler: Handler = Handler()
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            // 120000 ms is the two-minute window, and it is passed again as the graph's span. The
            // mapping below puts course around north: 350° gives (890 % 360) − 180 = −10, 10°
            // stays 10, and 180° becomes −180.
            val cogHistory = getHistory(persistenceHelper, HistoryDataType.COG, 120000L)
            // Shift the course into the -180..180 range around north
            cockpitDataBinding?.cogGraph?.setTimeSeries(cogHistory, 120000L) { (it + 540.0) % 360.0 - 180.0 }
            val sogHistory = getHistory(persistenceHelper, HistoryDataType.SOG, 120000L)
            cockpitDataBinding?.sogGraph?.setTimeSeries(sogHistory, 120000L)

            // Re-posting itself makes this a five-second loop. It keeps running, even while the
            // binding is null, until onPause removes it.
            handler.postDelayed(this, 5000)
        }

    }

    var cockpitDataBinding: PartCockpitBinding? = null
        set(value) {
            field = value
            onCreateView(null, null)
        }

    override fun onResume() {
        super.onResume()
        // post only queues the first refresh on the handler's looper. When onResume runs on that
        // same thread, the graph settings below are applied before the first data arrives.
        handler.post(runnable)

        cockpitDataBinding?.cogGraph?.apply {
            visibility = View.VISIBLE
            dataSpan = 180.0
            transposed = true
            centered = true
            centerLine = false
            stroke = false
        }
        cockpitDataBinding?.sogGraph?.apply {
            visibility = View.VISIBLE
            stroke = false
        }
    }

    override fun onPause() {
        // Without this removal, the runnable would keep querying history and re-posting after the
        // fragment pauses.
        handler.removeCallbacks(runnable)
        super.onPause()
    }

}
