/*
 * Shows points of interest in a recycler list, sorted by name and excluding those with a deletedAt
 * value. The fragment also acts as the adapter's multi-choice listener. Tapping an entry goes
 * through onOpen, which uses getDetailFragment to open the detail form. The options menu adds a
 * new entry or clears the stored target preference, and the edit action appears only while exactly
 * one row is checked.
 */
package com.fenletix.logbook.fragments

import android.content.Context
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.fenletix.android.commons.fragments.RecyclerViewFragment
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.showToast
import com.fenletix.logbook.R
import com.fenletix.logbook.adapters.PointOfInterestListAdapter
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.model.realm.PointOfInterest
import com.fenletix.logbook.preferences.TargetPreferences
import com.fenletix.logbook.support.ApplicationAccount

import io.realm.Sort

import javax.inject.Inject

/**
 * Points of interest list fragment
 */
class PointOfInterestListFragment : RecyclerViewFragment<String, PointOfInterest>(
	fragmentLayoutId = R.layout.fragment_recycler_list,
	fragmentTitleId = R.string.points_of_interests,
	questionDeleteId = R.plurals.points_of_interest_question_delete,
	dialogStyle = R.style.Theme_SailExpert_Dialog_Alert
) {
	@field:Inject
	protected lateinit var account: ApplicationAccount

	@field:Inject
	protected lateinit var exportConcern: ExportConcern

	@field:Inject
	protected lateinit var helpConcern: HelpConcern

	@field:Inject
	override lateinit var persistenceHelper: PersistenceHelper

	override fun onAttach(context: Context) {
		super.onAttach(context)
		createComponent().inject(this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = super.onCreateView(inflater, container, savedInstanceState)
		// findAllAsync loads the results in the background; rows with a non-null deletedAt are
		// left out and names sort A to Z. The row click callback ignores its first two arguments
		// and passes only the entry to onOpen.
		adapter = PointOfInterestListAdapter(account, realm.where(PointOfInterest::class.java)
			.isNull("deletedAt")
			.sort("name", Sort.ASCENDING)
			.findAllAsync()) { _, _, entry -> onOpen(entry) }
		// Registers this fragment as the adapter's multi-choice listener, so
		// onItemCheckedStateChanged below receives each check change.
		adapter?.multiChoiceMode = this
		recyclerView?.adapter = adapter
		return view
	}

	/**
	 * A point of interest without a uuid gets no detail fragment, and null is returned.
	 */
	override fun getDetailFragment(entity: PointOfInterest): Fragment? =
		entity?.uuid?.let { PointOfInterestDetailFragment.create(it) }

	/**
	 * Every point of interest is deletable, with no usage check like the one PersonDetailFragment
	 * makes.
	 */
	override fun canBeDeleted(entity: PointOfInterest) = true

	override fun onOptionsItemSelected(item: MenuItem) =
		when (item.itemId) {
			R.id.action_add -> {
				interaction?.goto(PointOfInterestDetailFragment())
				true
			}
			R.id.action_unset_target -> {
				TargetPreferences.PoiTarget.reset(context)
				context?.let { it.showToast(R.string.point_of_interest_target_unset, Toast.LENGTH_SHORT) }
				// When onSelect is set, meaning the list was opened for picking, clearing the
				// target also leaves the screen.
				if (onSelect != null) interaction?.goBack()
				true
			}
			else -> {
				super.onOptionsItemSelected(item)
			}
		}

	override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
		super.onItemCheckedStateChanged(mode, position, id, checked)
		// With one checked row, edit is shown; with zero or two or more checked rows, it is
		// hidden.
		mode.menu.findItem(R.id.action_edit)?.isVisible = adapter?.checkedItemCount == 1
	}
}
