/*
 * Shows the last two minutes of stored COMPASS, COG, SPEED and SOG history on four graphs and
 * refreshes them every five seconds while the fragment is resumed. onResume sets up the graph
 * views and starts a runnable that reschedules itself on a handler. onPause removes that runnable,
 * which ends the polling loop.
 */
package com.fenletix.logbook.concerns

import android.os.Handler
import android.view.View
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.widgets.GraphView
import com.fenletix.logbook.databinding.PartCompassDataBinding
import com.fenletix.logbook.model.enums.HistoryDataType
import com.fenletix.logbook.model.helpers.getHistory
import javax.inject.Inject

@FragmentScope
class CompassDataTimeSeriesConcern @Inject constructor(
    private val persistenceHelper: PersistenceHelper
) : FragmentConcern {

    companion object {
        /**
         * Both values are in milliseconds: a window of 120 s and a refresh every 5 s.
         */
        private const val GRAPH_SPAN = 120000L
        private const val GRAPH_POLLING = 5000L
    }

    var compassDataBinding: PartCompassDataBinding? = null
        set(value) {
            field = value
            onCreateView(null, null)
        }

    private val handler = Handler()
    /**
     * Each run reloads all four series from persistence and then posts itself again, so polling
     * goes on until its callbacks are removed.
     */
    private val runnable = object : Runnable {
        override fun run() {
            // Angles are wrapped into the range from -180 to 180 so headings near north stay next
            // to each other: 350 gives (890 % 360) - 180 = -10, and 10 gives 10.
            getHistory(persistenceHelper, HistoryDataType.COMPASS, GRAPH_SPAN)
                .also { compassDataBinding?.compassGraph?.setTimeSeries(it, GRAPH_SPAN, transform = { v ->
                    // Shift value to -180 to 180 area
                    (v + 540.0) % 360.0 - 180.0
                }) }
            getHistory(persistenceHelper, HistoryDataType.COG, GRAPH_SPAN)
                .also { compassDataBinding?.cogGraph?.setTimeSeries(it, GRAPH_SPAN, transform = { v ->
                    // Shift value to -180 to 180 area
                    (v + 540.0) % 360.0 - 180.0
                }) }
            getHistory(persistenceHelper, HistoryDataType.SPEED, GRAPH_SPAN)
                .also { compassDataBinding?.speedGraph?.setTimeSeries(it, GRAPH_SPAN) }
            getHistory(persistenceHelper, HistoryDataType.SOG, GRAPH_SPAN)
                .also { compassDataBinding?.sogGraph?.setTimeSeries(it, GRAPH_SPAN) }
            handler.postDelayed(this, GRAPH_POLLING)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first refresh is queued rather than run inline, so on the handler's thread it runs
        // after the graph settings below are applied.
        handler.post(runnable)
        compassDataBinding?.compassGraph?.let {
            it.visibility = View.VISIBLE
            // The two angle graphs are centred with a span of 180, which matches the wrapped range
            // of -180 to 180.
            it.dataSpan = 180.0
            it.transposed = true
            it.centered = true
            it.centerLine = false
            it.stroke = false
        }

        compassDataBinding?.cogGraph?.let {
            it.visibility = View.VISIBLE
            it.dataSpan = 180.0
            it.transposed = true
            it.centered = true
            it.centerLine = false
            it.stroke = false
        }
        compassDataBinding?.speedGraph?.let {
            it.visibility = View.VISIBLE
            it.stroke = false
        }
        compassDataBinding?.sogGraph?.let {
            it.visibility = View.VISIBLE
            it.stroke = false
        }
    }

    override fun onPause() {
        // Without this, the runnable would keep posting itself and reading history while the
        // fragment is paused.
        handler.removeCallbacks(runnable)
        super.onPause()
    }
}
