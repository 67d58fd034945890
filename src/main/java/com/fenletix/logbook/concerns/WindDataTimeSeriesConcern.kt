/*
 * Drives the four wind graphs of a fragment's wind panel. While the fragment is resumed, a
 * self-rescheduling runnable reads the last two minutes of apparent and true wind speed and
 * direction history from persistence and pushes each series into its graph every five seconds.
 * onResume starts this loop and sets up how the graphs are drawn, and onPause stops it. Direction
 * series are wrapped into a ±180 range before they are shown.
 */
package com.fenletix.logbook.concerns

import android.os.Handler
import android.view.View
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.widgets.GraphView
import com.fenletix.logbook.databinding.PartWindDataBinding
import com.fenletix.logbook.model.enums.HistoryDataType
import com.fenletix.logbook.model.helpers.getHistory
import javax.inject.Inject

@FragmentScope
class WindDataTimeSeriesConcern @Inject constructor(
    private val persistenceHelper: PersistenceHelper
) : FragmentConcern {

    /**
     * Assigning the binding also calls onCreateView with null arguments; the runnable and onResume
     * read the binding through safe calls, so a null binding only skips graph work.
     */
    var windDataBinding: PartWindDataBinding? = null
        set(value) {
            field = value
            onCreateView(null, null)
        }

    /**
     * Bound to the looper of the thread that constructs this concern, so the runnable runs on that
     * thread.
     */
    private val handler: Handler = Handler()

    private val runnable: Runnable = object : Runnable {
        override fun run() {
            // 2 * 60 * 1000 = 120000 ms, so each history query and its graph span cover the same
            // two-minute window.
            val awsTimeSeries = getHistory(persistenceHelper, HistoryDataType.AWS, 2 * 60 * 1000L)
            windDataBinding?.awsGraph?.setTimeSeries(awsTimeSeries, span = (2 * 60 * 1000L))

            val awdTimeSeries = getHistory(persistenceHelper, HistoryDataType.AWD, 2 * 60 * 1000L)
            // The lambda wraps angles into −180..180: 350 gives (890 % 360) − 180 = −10, and 10
            // gives 190 − 180 = 10.
            windDataBinding?.awdGraph?.setTimeSeries(
                data = awdTimeSeries,
                span = (2 * 60 * 1000L)
            ) { value -> (value + 540.0) % 360.0 - 180.0 }

            val twsTimeSeries = getHistory(persistenceHelper, HistoryDataType.TWS, 2 * 60 * 1000L)
            windDataBinding?.twsGraph?.setTimeSeries(twsTimeSeries, span = (2 * 60 * 1000L))

            val twdTimeSeries = getHistory(persistenceHelper, HistoryDataType.TWD, 2 * 60 * 1000L)
            windDataBinding?.twdGraph?.setTimeSeries(
                data = twdTimeSeries,
                span = (2 * 60 * 1000L)
            ) { value -> (value + 540.0) % 360.0 - 180.0 }

            // Re-posts itself every 5000 ms, so the graphs keep refreshing until onPause removes
            // the callback.
            handler.postDelayed(this, 5000)
        }
    }

    override fun onResume() {
        super.onResume()
        handler.post(runnable)
        windDataBinding?.awdGraph?.apply {
            visibility = View.VISIBLE
            // A span of 180 matches the ±180 range produced by the wrap in the runnable.
            dataSpan = 180.0
            transposed = true
            centered = true
            centerLine = false
            stroke = false
        }
        windDataBinding?.twdGraph?.apply {
            visibility = View.VISIBLE
            dataSpan = 180.0
            transposed = true
            centered = true
            centerLine = false
            stroke = false
        }
        windDataBinding?.awsGraph?.apply {
            visibility = View.VISIBLE
            stroke = false
        }
        windDataBinding?.twsGraph?.apply {
            visibility = View.VISIBLE
            stroke = false
        }
    }

    override fun onPause() {
        handler.removeCallbacks(runnable)
        super.onPause()
    }

}
