/*
 * Shows the yachts that have no deletion date, sorted by name A to Z, in a recycler list, and
 * opens a row through onOpen when it is tapped. The add action goes to an empty
 * YachtDetailFragment, and the edit action shows only while exactly one row is checked. Injection
 * in onAttach has to run before onCreateView, because the adapter is built there with the injected
 * account.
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
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.logbook.R
import com.fenletix.logbook.adapters.YachtListAdapter
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.model.helpers.isNotUsed
import com.fenletix.logbook.model.realm.Yacht
import com.fenletix.logbook.support.ApplicationAccount
import com.fenletix.android.commons.fragments.RecyclerViewFragment
import io.realm.Sort
import javax.inject.Inject

class YachtListFragment : RecyclerViewFragment<String, Yacht>(R.layout.fragment_recycler_list,
        R.string.yacht_list, R.plurals.yachts_question_delete, R.style.Theme_SailExpert_Dialog_Alert) {

    /** Helpers */
    @Inject
    override lateinit var persistenceHelper: PersistenceHelper

    @Inject protected lateinit var account: ApplicationAccount

    /** Concerns */
    @Inject
    protected lateinit var exportConcern: ExportConcern

    @Inject
    protected lateinit var helpConcern: HelpConcern

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the injected fields here because onAttach runs before onCreateView, which reads
        // account, and the base class relies on persistenceHelper.
        createComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            super.onCreateView(inflater, container, savedInstanceState).apply {
                // Rows with a deletedAt value are soft-deleted and are left out. findAllAsync runs
                // the query off the main thread, so the results may still be loading when the
                // adapter is first set.
                adapter = YachtListAdapter(account,
                        realm.where(Yacht::class.java)
                                .isNull("deletedAt")
                                .sort("name", Sort.ASCENDING)
                                .findAllAsync()) { _, _, entry ->
                    onOpen(entry)
                }.apply {
                    // Makes this fragment the selection listener, so checking a row calls
                    // onItemCheckedStateChanged below.
                    multiChoiceMode = this@YachtListFragment
                }
                recyclerView?.adapter = adapter
            }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_add -> {
            interaction?.goto(YachtDetailFragment())
            true
        }
        else            -> super.onOptionsItemSelected(item)
    }

    override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
        super.onItemCheckedStateChanged(mode, position, id, checked)
        // Editing works on one yacht only. Checking two rows hides the edit item, and unchecking
        // one of them shows it again.
        mode.menu.findItem(R.id.action_edit)?.let { item -> item.isVisible = adapter?.checkedItemCount == 1 }
    }

    /**
     * Returns null when the yacht has no uuid, so there is no detail screen to open.
     */
    override fun getDetailFragment(entity: Yacht): Fragment? = entity?.uuid?.let { YachtDetailFragment.create(it) }
    /**
     * A yacht may be deleted only when the helper reports that nothing uses it.
     */
    override fun canBeDeleted(entity: Yacht): Boolean = persistenceHelper.isNotUsed(entity)
}
