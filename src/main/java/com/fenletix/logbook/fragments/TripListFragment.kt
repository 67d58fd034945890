/*
 * Lists trips that have no deletedAt value, newest opening first, in a recycler list with
 * multi-choice selection. Dependencies are injected in onAttach, before onCreateView builds the
 * adapter from the injected account and persistence helper. The adapter is fed by an asynchronous
 * Realm query. A tapped trip goes to the base class handling when a selection callback is set;
 * otherwise it navigates to that trip's log entries.
 */
package com.fenletix.logbook.fragments

import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fenletix.android.commons.fragments.RecyclerViewFragment
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.R
import com.fenletix.logbook.adapters.TripListAdapter
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.model.enums.OngoingTripState
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.preferences.OngoingTripPreferences
import com.fenletix.logbook.support.ApplicationAccount
import io.realm.Sort
import java.util.UUID
import javax.inject.Inject

/**
 * Fragment to display a list of [Trip]
 */
class TripListFragment : RecyclerViewFragment<UUID, Trip>(R.layout.fragment_recycler_list,
    R.string.trips,
    R.plurals.trips_question_delete,
    R.style.Theme_SailExpert_Dialog_Alert) {


    @Inject
    protected lateinit var account: ApplicationAccount

    @Inject
    protected override lateinit var persistenceHelper: PersistenceHelper

    @Inject
    protected lateinit var exportConcern: ExportConcern

    @Inject
    protected lateinit var helpConcern: HelpConcern

    /**
     * Injection has to happen here, before onCreateView reads account and persistenceHelper.
     * Reading those lateinit fields before injection would throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        createComponent().inject(fragment = this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            // findAllAsync returns its results at once and fills them in the background. Only
            // trips whose deletedAt is null appear, and the largest openingTimestamp comes first.
            adapter = TripListAdapter(account = account,
                persistenceHelper = persistenceHelper,
                result = realm.where(Trip::class.java)
                    .isNull("deletedAt")
                    .sort("openingTimestamp", Sort.DESCENDING)
                    .findAllAsync(),
                onClickListener = { _, _, entry -> onOpen(entry) })
            // The fragment itself receives the multi-choice callbacks, including
            // onItemCheckedStateChanged below.
            adapter?.multiChoiceMode = this@TripListFragment
            recyclerView?.adapter = adapter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Hides the add action that the base menu provides, so this list offers no way to add a
        // trip.
        menu.findItem(R.id.action_add)?.isVisible = false
    }

    override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
        super.onItemCheckedStateChanged(mode, position, id, checked)
        // Edit shows only when exactly one item is checked. With two items checked, it is hidden
        // again.
        mode.menu.findItem(R.id.action_edit)?.isVisible = adapter?.checkedItemCount == 1
    }

    override fun onOpen(entity: Trip) {
        if (onSelect != null) {
            super.onOpen(entity)
        } else {
            // Without a selection callback, a tap opens the log entry list of the trip. Nothing
            // happens if the uuid is null or create returns null.
            entity.uuid?.let { id -> LogEntryListFragment.create(id)?.let { interaction?.goto(it) } }
        }
    }

    override fun getDetailFragment(entity: Trip): Fragment? {
        return entity?.uuid?.let { TripDetailFragment.create(it) }
    }


    /**
     * A closed trip, one with closingTimestamp set, can always be deleted. An open trip can be
     * deleted only when the ongoing-trip state, read with PAUSED passed alongside the context,
     * equals STOPPED.
     */
    override fun canBeDeleted(entity: Trip) = entity.closingTimestamp != null ||
        OngoingTripPreferences.State[context, OngoingTripState.PAUSED] == OngoingTripState.STOPPED
}
