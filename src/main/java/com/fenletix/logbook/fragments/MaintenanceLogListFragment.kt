/*
 * Lists the maintenance logs of one yacht, newest first, leaving out logs whose deletedAt is set.
 * The yacht id comes from saved state or, failing that, from the arguments, and it is written back
 * to the state on save. The fragment uses that id both for the list query and for creating a new
 * log from the add action. Tapping a row opens that log through onOpen. In multi-choice mode, the
 * edit action is shown only while exactly one row is checked. The create factory returns no
 * fragment at all when it is given no yacht id.
 */
package com.fenletix.logbook.fragments

import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.fenletix.android.commons.fragments.RecyclerViewFragment
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.R
import com.fenletix.logbook.adapters.MaintenanceLogListAdapter
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.model.realm.MaintenanceLog
import com.fenletix.logbook.model.realm.Yacht
import com.fenletix.logbook.support.ApplicationAccount

import io.realm.Sort

import javax.inject.Inject

class MaintenanceLogListFragment : RecyclerViewFragment<Yacht, MaintenanceLog>(
		R.layout.fragment_recycler_list,
		R.string.maintenance,
		R.plurals.maintenance_question_delete,
		R.style.Theme_SailExpert_Dialog_Alert
) {

	@Inject
	override lateinit var persistenceHelper: PersistenceHelper

    @Inject
    protected lateinit var account: ApplicationAccount

    @Inject
    protected lateinit var exportConcern: ExportConcern

	@Inject
	protected lateinit var helpConcern: HelpConcern

    private var yachtId: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen before onCreateView uses account and the other injected fields.
        createComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Saved state wins over the arguments, so a recreated fragment keeps the yacht it was
        // showing.
        yachtId = savedInstanceState?.getString(KEY_YACHT_ID)
                ?: arguments?.getString(ARG_YACHT_ID)
        // The query keeps logs whose yacht.id equals yachtId and whose deletedAt is null, sorted
        // by date descending. findAllAsync returns results that Realm fills in the background. The
        // click callback passes the row's entry on to onOpen.
        adapter = MaintenanceLogListAdapter(
                account,
                realm
                        .where(MaintenanceLog::class.java)
                        .equalTo("yacht.id", yachtId)
                        .isNull("deletedAt")
                        .sort("date", Sort.DESCENDING)
                        .findAllAsync())
        { _, _, entry -> onOpen(entry) }
        // The fragment itself receives the multi-choice callbacks, including
        // onItemCheckedStateChanged below.
        adapter?.multiChoiceMode = this
        recyclerView?.adapter = adapter
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is the value read back under KEY_YACHT_ID in onCreateView.
        outState.putString(KEY_YACHT_ID, yachtId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_add -> {
            // The new log is created for this list's yacht id.
            interaction?.goto(MaintenanceLogFragment.createNew(yachtId))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
        super.onItemCheckedStateChanged(mode, position, id, checked)
        // Edit appears only when exactly one row is checked. For example, two checked rows hide
        // it, and with no adapter the count is taken as 0, which also hides it.
        mode.menu.findItem(R.id.action_edit)?.isVisible = (adapter?.checkedItemCount ?: 0) == 1
    }

    /**
     * Returns null when the log has no uuid, so no detail fragment is built.
     */
    override fun getDetailFragment(entity: MaintenanceLog): Fragment? = entity?.uuid?.let { MaintenanceLogFragment.create(it) }

    /**
     * Every maintenance log may be deleted, with no per-entity checks.
     */
    override fun canBeDeleted(entity: MaintenanceLog) = true

	companion object {
        private const val KEY_YACHT_ID = "com.fenletix.logbook.fragments.MaintenanceLogListFragment.yachtId"
        private const val ARG_YACHT_ID = "yacht.id"

        /**
         * A null yacht id yields null instead of a fragment, so callers have to handle the missing
         * case.
         */
        fun create(yachtId: String?) = if (yachtId != null) MaintenanceLogListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_YACHT_ID, yachtId)
            }
        } else null
	}
}
