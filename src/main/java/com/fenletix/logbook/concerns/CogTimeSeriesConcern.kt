/*
 * Shows the last two minutes of course-over-ground history on a polar compass view and refreshes
 * it every five seconds while the fragment is resumed. onResume makes the view visible, sets its
 * grids and pie cut, and starts the self-re-posting runnable. onPause removes the runnable to stop
 * the loop.
 */
package com.fenletix.logbook.concerns

import android.os.Handler
import android.view.View
import com.fenletix.android.commons.annotations.FragmentScope
import com.fenletix.android.commons.concerns.FragmentConcern
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.widgets.PolarView
import com.fenletix.logbook.databinding.PartCompassModernBinding
import com.fenletix.logbook.model.enums.HistoryDataType
import com.fenletix.logbook.model.helpers.getHistory
import javax.inject.Inject

@FragmentScope
class CogTimeSeriesConcern @Inject constructor(private val persistenceHelper: PersistenceHelper) : FragmentConcern {
    private val cogDataHandler: Handler = Handler()
    private val cogDateRunnable: Runnable = object : Runnable {
        override fun run() {
            // Unlike the cockpit course graph, these angles go to the polar view without
            // remapping, over the same 120000 ms window.
            val history = getHistory(persistenceHelper, HistoryDataType.COG, 120000L)
            compassBinding?.compassPolar?.setTimeSeries(history, 120000L)

            // Re-posting makes this a loop. It continues until onPause removes the callback.
            cogDataHandler.postDelayed(this, 5000)
        }
    }

    var compassBinding: PartCompassModernBinding? = null
        set(value) {
            field = value
            onCreateView(null, null)
        }

    override fun onResume() {
        super.onResume()
        compassBinding?.compassPolar?.visibility = View.VISIBLE
        cogDataHandler.post(cogDateRunnable)

        // Every 45 degrees the grid line is drawn thicker
        compassBinding?.compassPolar?.setAngularGrid(15, 1) { p, paint -> paint.apply { strokeWidth = if (p % 45 == 0) 5f else 3f } }
        compassBinding?.compassPolar?.setRadialGrid(12)
        compassBinding?.compassPolar?.setPieCut(0f)
    }

    override fun onPause() {
        // Stops the refresh loop so that no history queries run while the fragment is paused.
        cogDataHandler.removeCallbacks(cogDateRunnable)
        super.onPause()
    }
}
