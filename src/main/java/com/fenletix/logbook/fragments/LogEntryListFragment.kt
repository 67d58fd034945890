/*
 * Shows non-deleted log entries newest first, either for one trip or for all trips, and lets the
 * user open, edit, delete or move selected entries. The trip id comes from saved state or from the
 * fragment arguments in onCreateView. That method also builds an async Realm query and hands it to
 * LogEntryListAdapter. The resolved trip controls which menu items are visible, sets the action
 * bar title and is passed to the export concern. Injection in onAttach has to run before
 * onCreateView, because both the trip setter and the query use injected fields. Moving entries
 * runs in one persistence transaction that reassigns the entries and recomputes the time bounds of
 * both trips.
 */
package com.fenletix.logbook.fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fenletix.android.commons.fragments.RecyclerViewFragment
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.model.realm.fetch
import com.fenletix.logbook.R
import com.fenletix.logbook.adapters.LogEntryListAdapter
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.model.enums.LogEntryType
import com.fenletix.logbook.model.helpers.logEntries
import com.fenletix.logbook.model.helpers.wholeTrip
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.preferences.AutologPreferences
import com.fenletix.logbook.support.ApplicationAccount
import com.fenletix.logbook.support.shortDisplayName
import io.realm.Sort
import java.util.Date
import java.util.UUID
import javax.inject.Inject

/**
 * Base class receives the list layout, title, plural delete-confirmation string and alert dialog
 * style; items are LogEntry rows with a Date type parameter.
 */
class LogEntryListFragment :
    RecyclerViewFragment<Date, LogEntry>(
        R.layout.fragment_recycler_list,
        R.string.log_list,
        R.plurals.log_entries_question_delete,
        dialogStyle = R.style.Theme_SailExpert_Dialog_Alert
    ) {
    companion object {
        /**
         * The key used in the saved-instance bundle, kept separate from the argument key so a
         * restored value can override the one the fragment was created with.
         */
        private const val KEY_TRIP_ID = "com.fenletix.logbook.fragments.LogEntryListFragment.tripId"
        private const val ARG_TRIP_ID = "trip.id"

        /**
         * Stores the UUID as a string; onCreateView reads it back and fetches the matching Trip.
         */
        fun create(tripId: UUID): LogEntryListFragment =
            LogEntryListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TRIP_ID, tripId.toString())
                }
            }
    }

    /**
     * Filled by createComponent().inject in onAttach, before any lifecycle method that reads these
     * fields.
     */
    @Inject
    protected lateinit var account: ApplicationAccount

    @Inject
    protected lateinit var exportConcern: ExportConcern

    @Inject
    protected lateinit var helpConcern: HelpConcern

    @Inject
    override lateinit var persistenceHelper: PersistenceHelper

    /**
     * The setter pushes the value into exportConcern before storing it, so assigning a trip before
     * injection would fail on the lateinit field.
     */
    private var trip: Trip? = null
        set(value) {
            exportConcern.trip = value
            field = value
        }

    /**
     * Computed on every access: the trips that wholeTrip returns for the current trip, excluding
     * the current trip itself, or an empty list when no trip is set.
     */
    private val moveDestinations: List<Trip>
        get() = trip
            ?.let { trip ->
                persistenceHelper
                    .wholeTrip(trip)
                    .filter { it.uuid != trip.uuid }
            }
            .orEmpty()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        createComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Saved state takes priority over arguments; if the saved value is null, the argument is
        // used instead.
        val tripId = savedInstanceState?.getString(KEY_TRIP_ID) ?: arguments?.getString(ARG_TRIP_ID)
        trip = tripId?.let { persistenceHelper.fetch(Trip::class, it) }

        var query = realm
            .where(LogEntry::class.java)
            .isNull("deletedAt")
            .apply {
                // Automatic entries are hidden unless the ShowInLists preference is on (default
                // false).
                if (!AutologPreferences.ShowInLists.get(context, false)) notEqualTo("_type", LogEntryType.AUTO.name)
                // Entries are limited to one trip only when a trip was resolved; with no trip,
                // entries from every trip are listed.
                trip?.id?.let { equalTo("trip.id", it) }
            }
            .sort("timestamp", Sort.DESCENDING)
            .findAllAsync()

        // findAllAsync returns results that load in the background, and the adapter is built
        // around that result set; a tap on a row opens the item.
        @Suppress("UNCHECKED_CAST")
        adapter =
            LogEntryListAdapter(account, persistenceHelper, query) { _, _, item ->
                onOpen(
                    item
                )
            }
        adapter?.multiChoiceMode = this@LogEntryListFragment
        recyclerView?.adapter = adapter
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the trip name is applied again when the user returns to this
        // screen.
        trip?.let { (activity as? AppCompatActivity)?.supportActionBar?.title = it.name }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.trip, menu)
        // Adding is hidden here; the map and edit-trip actions only make sense when a trip is
        // known.
        menu.findItem(R.id.action_add)?.isVisible = false
        menu.findItem(R.id.action_show_on_map)?.isVisible = trip != null
        menu.findItem(R.id.action_edit_trip)?.isVisible = trip != null
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // The selection menu is inflated only when the base class agreed to start the action mode.
        return if (super.onCreateActionMode(mode, menu)) {
            mode.menuInflater.inflate(R.menu.selection_log_entries, menu)
            true
        } else false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TRIP_ID, trip?.id)
    }

    override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
        super.onItemCheckedStateChanged(mode, position, id, checked)
        // Edit is visible only when exactly one entry is checked and that entry is manual; with
        // two entries checked the chain yields null, so the item is hidden.
        mode.menu.findItem(R.id.action_edit)?.isVisible = adapter
            ?.let { if (it.checkedItemCount == 1) it.checkedItems?.firstOrNull() else null }
            ?.getManual() ?: false
        // Move needs automatic entries shown in lists and at least one other trip to move to.
        mode.menu.findItem(R.id.action_move)?.isVisible =
            AutologPreferences.ShowInLists.get(context, false)
                    && moveDestinations.isNotEmpty()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_edit_trip -> {
            trip?.uuid?.let { interaction?.goto(TripDetailFragment.create(it)) }; true
        }
        R.id.action_show_on_map -> {
            TripMapFragment.create(trip)?.let { interaction?.goto(it) }; true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_edit -> {
            // Takes the first manual entry among the checked ones, then ends selection mode even
            // if none qualified.
            adapter?.checkedItems?.firstOrNull { it.getManual() }?.let { onEdit(it) }
            mode.finish()
            true
        }
        R.id.action_move -> {
            // The dialog labels are built from this sorted list, so the clicked index `which`
            // points into the same order.
            val trips = moveDestinations.sortedBy { it.openingTimestamp }
            AlertDialog
                .Builder(
                    context,
                    R.style.Theme_SailExpert_Dialog_Alert
                )
                .setTitle(R.string.move_to)
                .setSingleChoiceItems(
                    trips
                        .map { it.shortDisplayName() }
                        .toTypedArray(),
                    -1
                ) { di, which ->
                    persistenceHelper.transaction { val transaction = this
                        // Both trips are fetched inside the transaction block where the entries
                        // and trip fields are then modified.
                        var currentTrip = transaction.fetch(trip)
                        var destTrip = transaction.fetch(trips[which])
                        adapter?.checkedItems?.forEach {
                            it.trip = destTrip
                        }

                        // Recompute the opening and closing timestamps of both trips from their first and last entries
                        currentTrip?.let { persistenceHelper.logEntries(it, sortBy = "timestamp") }
                            ?.let { it.firstOrNull() to it.lastOrNull() }
                            ?.let {
                                // The first entry in timestamp order sets the opening bound and
                                // the last sets the closing bound. For example, entries at 08:00
                                // and 12:00 give an opening of 08:00 and a closing of 12:00. If no
                                // entries remain, both are null and the old bounds stay.
                                it.first?.let { e ->
                                    currentTrip?.openingTimestamp = e.timestamp
                                    currentTrip?.openingTimestampOffset = e.timestampOffset
                                }
                                it.second?.let { e ->
                                    currentTrip?.closingTimestamp = e.timestamp
                                    currentTrip?.closingTimestampOffset = e.timestampOffset
                                }
                            }
                        // Same recomputation for the destination, so moved entries outside its old
                        // range widen it.
                        destTrip?.let { persistenceHelper.logEntries(it, sortBy = "timestamp") }
                            ?.let { it.firstOrNull() to it.lastOrNull() }
                            ?.let {
                                it.first?.let { e ->
                                    destTrip?.openingTimestamp = e.timestamp
                                    destTrip?.openingTimestampOffset = e.timestampOffset
                                }
                                it.second?.let { e ->
                                    destTrip?.closingTimestamp = e.timestamp
                                    destTrip?.closingTimestampOffset = e.timestampOffset
                                }
                            }
                    }
                    // Selection mode is closed and the dialog dismissed only after the transaction
                    // block returns.
                    mode.finish()
                    di.dismiss()
                }
                .show()
            true
        }
        else -> super.onActionItemClicked(mode, item)
    }

    /**
     * Detail pages are keyed by the entry's UUID; an entry without one has no detail fragment.
     */
    override fun getDetailFragment(entity: LogEntry): Fragment? =
        entity?.uuid?.let { LogEntryPagerFragment.create(it) }

    /**
     * Every log entry may be deleted.
     */
    override fun canBeDeleted(entity: LogEntry): Boolean = true
}
