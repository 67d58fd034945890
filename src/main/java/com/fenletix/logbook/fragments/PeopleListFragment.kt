/*
 * Lists people who are not soft-deleted, sorted by last name, in a multi-select recycler view;
 * when it is created for trips, those trips are loaded and passed to the adapter. Dependencies are
 * injected in onAttach, so they are ready before onCreateView builds the adapter from them.
 * Tapping a person opens that person's detail, and the add action opens an empty person detail.
 * Whether a person can be deleted is left to the persistence helper's isNotUsed check.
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
import com.fenletix.logbook.adapters.PersonListAdapter
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.model.helpers.isNotUsed
import com.fenletix.logbook.model.realm.Person
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.support.ApplicationAccount

import io.realm.RealmResults
import io.realm.Sort

import javax.inject.Inject

/**
 * List of people
 */
class PeopleListFragment :
		RecyclerViewFragment<Trip, Person>(R.layout.fragment_recycler_list, R.string.people, R.plurals.people_question_delete, R.style.Theme_SailExpert_Dialog_Alert) {

	companion object {
		private const val ARG_TRIP_IDS = "tripIds"

		/**
		 * Null trips are dropped, and trips without an id add nothing to the array. If no trip
		 * remains, no arguments are set, so the list is not tied to any trip; for example,
		 * create(null) returns a fragment with no arguments.
		 */
		fun create(vararg trips: Trip?): PeopleListFragment {
			val fragment = PeopleListFragment()
			if (trips.filterNotNull().isNotEmpty()) {
				val bundle = Bundle()
				bundle.putStringArray(ARG_TRIP_IDS, trips.filterNotNull().mapNotNull { it.id }.toTypedArray())
				fragment.arguments = bundle
			}
			return fragment
		}
	}

	@Inject
	protected lateinit var exportConcern: ExportConcern

	@Inject
	protected lateinit var helpConcern: HelpConcern

	@Inject
	override lateinit var persistenceHelper: PersistenceHelper

	@Inject
	protected lateinit var account: ApplicationAccount

	override fun onAttach(context: Context) {
		super.onAttach(context)
		createComponent().inject(this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = super.onCreateView(inflater, container, savedInstanceState)

		// An empty id array is treated like a missing one: trips stays null instead of running an
		// in-query with no values.
		val trips: RealmResults<Trip>? = arguments?.getStringArray(ARG_TRIP_IDS)?.takeIf(Array<String>::isNotEmpty)?.let {
			realm
					.where(Trip::class.java)
					.`in`(Trip::id.name, it)
					.findAll()
		}

		// The adapter reports checked-item changes back to this fragment, which acts as its
		// multi-choice mode.
		adapter = PersonListAdapter(
				account = account,
				persistenceHelper = persistenceHelper,
				result = realm
						.where(Person::class.java)
						.isNull(Person::deletedAt.name)
						.sort(Person::lastName.name, Sort.ASCENDING)
						.findAllAsync(),
				trips = trips,
				onClickListener = { _, _, person -> onOpen(person) })
				.apply { multiChoiceMode = this@PeopleListFragment }

		recyclerView?.adapter = adapter
		return view
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean =
			when (item.itemId) {
				R.id.action_add -> {
					interaction?.goto(PersonDetailFragment())
					true
				}
				else -> super.onOptionsItemSelected(item)
			}

	override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
		super.onItemCheckedStateChanged(mode, position, id, checked)
		// Edit applies to a single person, so it is shown only when exactly one item is checked; a
		// null adapter hides it too.
		mode.menu.findItem(R.id.action_edit)?.isVisible = adapter?.checkedItemCount == 1
	}

	override fun getDetailFragment(entity: Person): Fragment? =
			entity?.uuid?.let { PersonDetailFragment.create(it) }

	override fun canBeDeleted(entity: Person): Boolean =
			persistenceHelper.isNotUsed(entity)
}
