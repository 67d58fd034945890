/*
 * Lists the waypoints of a route in a drag-reorderable list backed by a live Realm query.
 * Dependencies are injected in onAttach, and onCreateView then resolves the route id through
 * persistenceHelper, builds the query and creates the adapter. onViewCreated wraps that adapter in
 * an ItemTouchHelper, which onStartDrag uses to begin moves. Adding, editing and showing the map
 * are handed to NavigationAction through interaction, and after a delete the route is passed to
 * reorder.
 */
package com.fenletix.logbook.feature.navigation.fragments

import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.fenletix.android.commons.api.ItemTouchHelperAdapter
import com.fenletix.android.commons.api.OnStartDragListener
import com.fenletix.android.commons.api.SimpleItemTouchHelperCallback
import com.fenletix.android.commons.fragments.RecyclerViewFragment
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.R
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.feature.navigation.NavigationAction
import com.fenletix.logbook.feature.navigation.adapters.WayPointListAdapter
import com.fenletix.logbook.feature.navigation.gotoMap
import com.fenletix.logbook.feature.navigation.wayPoint
import com.fenletix.logbook.model.realm.Route
import com.fenletix.logbook.model.realm.WayPoint
import com.fenletix.logbook.feature.navigation.reorder
import com.fenletix.logbook.support.ApplicationAccount

import io.realm.Sort

import java.util.UUID

import javax.inject.Inject

class WayPointListFragment :
    RecyclerViewFragment<UUID, WayPoint>(R.layout.fragment_recycler_list,
                                         R.string.waypoints,
                                         R.plurals.waypoints_question_delete,
                                         R.style.Theme_SailExpert_Dialog_Alert),
    OnStartDragListener {

    companion object {

        /**
         * Looked up in savedInstanceState before the argument key, so a saved id takes precedence
         * over the one given to create.
         */
        private const val KEY_ROUTE_ID = "com.fenletix.logbook.feature.routes.fragments.WayPointListFragment.routeId"

        private const val ARG_ROUTE_ID = "routeId"

        /**
         * The UUID is stored as a string; onCreateView passes that string to
         * persistenceHelper.fetch to load the Route.
         */
        fun create(routeId: UUID): WayPointListFragment {
            val fragment = WayPointListFragment()
            val args = Bundle()
            args.putString(ARG_ROUTE_ID, routeId.toString())
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    protected lateinit var helpConcern: HelpConcern

    @Inject
    protected lateinit var exportConcern: ExportConcern

    @Inject
    override lateinit var persistenceHelper: PersistenceHelper

    @Inject
    protected lateinit var account: ApplicationAccount

    /**
     * Stays null when the adapter does not implement ItemTouchHelperAdapter, and then onStartDrag
     * does nothing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Null when neither saved state nor arguments hold an id; then the list is not filtered by
     * route, add and edit do nothing, and reorder is skipped after deletes.
     */
    var route: Route? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreateView, which already reads persistenceHelper and account.
        createComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        route = (savedInstanceState?.getString(KEY_ROUTE_ID) ?: arguments?.getString(ARG_ROUTE_ID))
            ?.let { uuid -> persistenceHelper.fetch(Route::class, uuid) }
        // Soft-deleted rows (non-null deletedAt) are excluded, and the route filter applies only
        // when route has an id; findAllAsync returns at once and the results fill in later.
        val realmQuery = realm.where(WayPoint::class.java).isNull("deletedAt")
            .let { query ->
                route?.id?.let { query.equalTo("route.id", it) } ?: query
            }
            .sort("order", Sort.ASCENDING)
            .findAllAsync()

        // The click callback ignores its first two arguments and opens the entry; multiChoiceMode
        // routes check changes to onItemCheckedStateChanged.
        adapter = WayPointListAdapter(account, realmQuery, this) { _, _, entry ->
            onOpen(entry)
        }
            .apply {
                multiChoiceMode = this@WayPointListFragment
            }
        recyclerView?.adapter = adapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built only after super.onViewCreated, so the helper attaches to the recycler view set up
        // by the base class.
        itemTouchHelper = (adapter as? ItemTouchHelperAdapter)
            ?.let { adapter -> SimpleItemTouchHelperCallback(adapter) }
            ?.let { callback -> ItemTouchHelper(callback) }
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.waypoints, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * An action counts as handled whenever interaction is non-null; for action_add, route only
     * decides whether wayPoint is called.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            R.id.action_add -> interaction?.also { inter -> route?.let { NavigationAction.wayPoint(inter, it) } }
                ?.let { true } ?: false

            // route is passed as is and may be null here.
            R.id.action_show_on_map -> interaction?.let { inter ->
                NavigationAction.gotoMap(inter, route)
            }?.let { true } ?: false

            else -> super.onOptionsItemSelected(item)
        }

    override fun onItemCheckedStateChanged(mode: ActionMode,
                                           position: Int,
                                           id: Long,
                                           checked: Boolean) {
        super.onItemCheckedStateChanged(mode, position, id, checked)
        // With one checked item the edit action shows; with two or more, or none, it is hidden.
        mode.menu.findItem(R.id.action_edit)?.isVisible = adapter?.checkedItemCount == 1
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        viewHolder?.let { itemTouchHelper?.startDrag(it) }
    }

    /**
     * No detail fragment exists for waypoints; opening goes through the adapter callback.
     */
    override fun getDetailFragment(entity: WayPoint): Fragment? = null

    override fun onEdit(entity: WayPoint) {
        interaction?.let { inter -> route?.let { NavigationAction.wayPoint(inter, it, entity) } }
    }

    /**
     * Every waypoint may be deleted, with no per-entity check.
     */
    override fun canBeDeleted(entity: WayPoint) = true

    /**
     * reorder runs only after the base delete handling, and the value from super.onAfterDelete is
     * returned unchanged.
     */
    override fun onAfterDelete() = super.onAfterDelete().also { route?.let { reorder(persistenceHelper, it) } }
}
