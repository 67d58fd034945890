/*
 * Lists routes that are not soft-deleted, sorted by name. From the list the user can add, open and
 * edit routes, and start or stop navigation on one. `onCreateView` builds the adapter over an
 * asynchronous Realm query. Taps on rows go to `onOpen`, and row actions go to `onAction`.
 * `onAction` switches the active route and next waypoint stored in `NavigationPreferences` and
 * logs navigation start and end times.
 */
package com.fenletix.logbook.feature.navigation.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenletix.android.commons.fragments.RecyclerViewFragment
import com.fenletix.android.commons.support.log
import com.fenletix.android.commons.support.toIsoLocalDateTimeString
import com.fenletix.logbook.R
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.feature.navigation.firstWayPoint
import com.fenletix.logbook.feature.navigation.NavigationPreferences
import com.fenletix.logbook.feature.navigation.adapters.RouteListAdapter
import com.fenletix.logbook.model.realm.Route
import com.fenletix.logbook.support.ApplicationAccount
import io.realm.Sort
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import com.fenletix.android.commons.model.realm.PersistenceHelper

class RouteListFragment : RecyclerViewFragment<UUID, Route>(
        R.layout.fragment_recycler_list,
        R.string.routes,
        R.plurals.routes_question_delete,
        R.style.Theme_SailExpert_Dialog_Alert) {

    @Inject
    protected lateinit var account: ApplicationAccount

    @Inject
    protected lateinit var exportConcern: ExportConcern

    @Inject
    protected lateinit var helpConcern: HelpConcern

    @Inject
    override lateinit var persistenceHelper: PersistenceHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        createComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // `findAllAsync` returns results that fill in later. Rows with a non-null `deletedAt`
            // are excluded.
            adapter = RouteListAdapter(
                    account,
                    persistenceHelper,
                    realm.where(Route::class.java).isNull("deletedAt").sort("name", Sort.ASCENDING).findAllAsync(),
                    { _, _, route -> onOpen(route) },
                    { route, action -> onAction(route, action) }
            )
            // This fragment handles the adapter's multi-select mode.
            adapter?.multiChoiceMode = this
            recyclerView?.adapter = adapter
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_add -> {
                // A form with no arguments, used to create a new route.
                interaction?.goto(RouteDetailFragment())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onOpen(entity: Route) {
        // With no selection callback, opening a route shows its waypoint list; in picking mode the
        // base class handles the tap.
        if (onSelect == null) {
            entity.uuid?.let { WayPointListFragment.create(it) }?.let { interaction?.goto(it) }
        } else {
            super.onOpen(entity)
        }
    }

    /**
     * Returns null when the route has no uuid.
     */
    override fun getDetailFragment(entity: Route): Fragment? = entity?.uuid?.let { RouteDetailFragment.create(it) }

    override fun canBeDeleted(entity: Route): Boolean = true

    /**
     * Only `button1` is handled; other actions are ignored.
     */
    private fun onAction(route: Route, action: Int) {
        if (action == R.id.button1) {
            val activeRoute = NavigationPreferences.Active.getOrNull(requireContext())
            // Tapping the already active route stops navigation: both preferences are cleared and
            // an end time is logged.
            if (activeRoute == route.uuid) {
                NavigationPreferences.Active.reset(requireContext())
                NavigationPreferences.Next.reset(requireContext())
                context?.let {
                    it.log("navigation", mapOf("end_date" to Date().toIsoLocalDateTimeString()))
                }
            } else {
                route.uuid?.let {
                    // A route becomes active only if its first waypoint has a uuid. Without one,
                    // the preferences stay unchanged, though a start time is still logged.
                    persistenceHelper.firstWayPoint(route)?.uuid?.let { wayPointId ->
                        NavigationPreferences.Active.set(requireContext(), it)
                        NavigationPreferences.Next.set(requireContext(), wayPointId)
                    }
                    context?.let { context -> context.log("navigation", mapOf("start_date" to Date().toIsoLocalDateTimeString())) }
                }
            }
            // Rows are redrawn now and again 1000 ms later. `Handler()` posts to the current
            // thread's looper.
            adapter?.notifyDataSetChanged()
            Handler().postDelayed({ adapter?.notifyDataSetChanged() }, 1000)
        }
    }
}
