/*
 * Edits one trip in a generic entity form by binding each layout field to the trip held in
 * `entity`, and each edit sets `modified`. Skipper, first mate, radio operator, yacht and crew are
 * picked in list fragments opened through `interaction`. Crew edits collect in `crew` and reach
 * the trip only in onSave, which also adds the three role holders. Saving a new trip first opens a
 * log entry screen, and that screen's callback persists the trip, starts the trip and calls save
 * again on the non-new path.
 */
package com.fenletix.logbook.fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.fragments.EntityFormFragment
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.closeSoftKeyboard
import com.fenletix.android.commons.support.format
import com.fenletix.android.commons.support.initialize
import com.fenletix.logbook.R
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.databinding.FragmentTripDetailBinding
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.model.enums.OngoingTripState
import com.fenletix.logbook.model.helpers.createEntryWithLocationBasedOnLastOngoingLogEntry
import com.fenletix.logbook.model.realm.Person
import com.fenletix.logbook.model.realm.Trip
import com.fenletix.logbook.preferences.OngoingTripPreferences
import com.fenletix.logbook.support.Perform
import com.fenletix.logbook.support.fullName
import com.fenletix.logbook.support.formatDegrees
import com.fenletix.logbook.support.number
import com.fenletix.logbook.widgets.PersonRelationLayout
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import javax.inject.Inject

/**
 * The base form gets the layout, the string ids for its save and delete prompts and results, the
 * dialog theme, and a fresh Trip as the starting entity.
 */
class TripDetailFragment : EntityFormFragment<Trip>(
	R.layout.fragment_trip_detail,
	R.string.trip_new,
	R.string.trip_question_save,
	R.string.trip_message_saved,
	R.string.trip_message_not_saved,
	R.string.trip_question_delete,
	R.string.trip_message_deleted,
	R.string.trip_message_not_deleted,
	R.style.Theme_SailExpert_Dialog_Alert,
	Trip()
), View.OnClickListener {

	private lateinit var binding: FragmentTripDetailBinding

	/**
	 * Working copy of the crew shown on screen. It stays null until initCrewLayout first fills it
	 * from the entity, and later view rebuilds redraw it as it is, so unsaved additions and
	 * removals survive.
	 */
	var crew: MutableCollection<Person>? = null

	@Inject
	override lateinit var persistenceHelper: PersistenceHelper

	@Inject
	protected lateinit var exportConcern: ExportConcern

	@Inject
	protected lateinit var helpConcern: HelpConcern

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Injection runs here so persistenceHelper and the concerns are set before onCreateView
		// reads them.
		createComponent().inject(this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return super.onCreateView(inflater, container, savedInstanceState)?.also {
			binding = FragmentTripDetailBinding.bind(it)

			// For a new trip with a previousTripId argument that resolves to a stored trip, the
			// entity takes over that trip. Otherwise, including when usePreviousTrip yields null,
			// the number is one more than that of the first trip fetched with "!openingTimestamp",
			// or 1 when no trip exists.
			if (new) arguments?.getString(ARG_PREVIOUS_TRIP_ID)
				?.let { persistenceHelper.fetch(Trip::class, it) }
				?.let { entity?.usePreviousTrip(it) }
				?: (entity?.apply { number = (persistenceHelper.fetchAll(Trip::class, "!openingTimestamp").firstOrNull()?.number ?: 0) + 1 })

			binding.textTripNumber.text = getString(R.string.trip_number, entity?.number())
			it.findViewById<TextView>(R.id.text_trip_opening_time)?.text = entity?.formatOpeningTimestamp(Decoration.DATE_TIME)
			it.findViewById<TextView>(R.id.text_trip_closing_time)?.text = entity?.formatClosingTimestamp(Decoration.DATE_TIME)

			// Runs after the steps above, so a new trip starts at zero deviation whatever they
			// set.
			if (new) entity?.deviation = 0.0
			// Each binding pairs a getter with a setter. Every setter also raises `modified`, so
			// the base form sees the unsaved change.
			binding.editTripName.initialize({ entity?.name ?: "" }, { entity?.name = it; modified = true })
			binding.editTripOpeningPlace.initialize({ entity?.openingPlace ?: "" }, { entity?.openingPlace = it; modified = true })
			binding.editTripClosingPlace.initialize({ entity?.closingPlace ?: "" }, { entity?.closingPlace = it; modified = true })
			binding.editTripDeviation.initialize(Double::class,
				{ entity?.deviation ?: 0.0 },
				{ entity?.deviation = it; modified = true }) { it.formatDegrees(context, Decoration.PLAIN) }
			// A null value from the seek bar is stored as 0.
			binding.seekTripEngineFuel.initialize(binding.textTripEngineFuel, R.string.trip_engine_fuel,
				{ entity?.engineFuel },
				{ entity?.engineFuel = it ?: 0; modified = true })
			binding.seekTripEngineOil.initialize(binding.textTripEngineOil, R.string.trip_engine_oil,
				{ entity?.engineOil },
				{ entity?.engineOil = it ?: 0; modified = true })
			binding.seekTripEngineWater.initialize(binding.textTripEngineWater, R.string.water,
				{ entity?.engineWater },
				{ entity?.engineWater = it ?: 0; modified = true })
			binding.checkTripEngineExhaust.initialize({ entity?.engineExhaust == true }, { entity?.engineExhaust = it; modified = true })
			binding.editTripEngineComment.initialize({ entity?.engineComment ?: "" }, { entity?.engineComment = it; modified = true })
			binding.seekTripBoatBat1.initialize(binding.textTripBoatBat1, R.string.trip_boat_bat1,
				{ entity?.boatBat1 },
				{ entity?.boatBat1 = it ?: 0; modified = true })
			binding.seekTripBoatBat2.initialize(binding.textTripBoatBat2, R.string.trip_boat_bat2,
				{ entity?.boatBat2 },
				{ entity?.boatBat2 = it ?: 0; modified = true })
			binding.seekTripBoatWater.initialize(binding.textTripBoatWater, R.string.water,
				{ entity?.boatWater },
				{ entity?.boatWater = it ?: 0; modified = true })
			binding.checkTripBoatGas.initialize({ entity?.boatGas == true }, { entity?.boatGas = it; modified = true })
			binding.checkTripBoatBilge.initialize({ entity?.boatBilge == true }, { entity?.boatBilge = it; modified = true })
			binding.editTripBoatComment.initialize({ entity?.boatComment ?: "" }, { entity?.boatComment = it; modified = true })

			// A null selection is ignored. The chosen person only fills the role here, and onSave
			// adds them to the crew.
			binding.tripSkipper.initialize(entity?.skipper) {
				interaction?.also { interaction ->
					interaction.goto(PeopleListFragment.create(entity).apply {
						onSelect = { person -> if (person != null) { entity?.skipper = person; modified = true } }
					})
				}
			}

			binding.tripFirstMate.initialize(entity?.firstMate) {
				interaction?.also { interaction ->
					interaction.goto(PeopleListFragment.create(entity).apply {
						onSelect = { person -> if (person != null) { entity?.firstMate = person; modified = true } }
					})
				}
			}

			binding.tripRadioOperator.initialize(entity?.radioOperator) {
				interaction?.also { interaction ->
					interaction.goto(PeopleListFragment.create(entity).apply {
						onSelect = { person -> if (person != null) { entity?.radioOperator = person; modified = true } }
					})
				}
			}

			binding.tripYacht.initialize(entity?.yacht) {
				interaction?.also { interaction ->
					interaction.goto(YachtListFragment().apply {
						onSelect = { yacht -> if (yacht != null) { entity?.yacht = yacht; modified = true } }
					})
				}
			}

			initCrewLayout(it)
		}
	}

	override fun onResume() {
		super.onResume()
		(activity as AppCompatActivity?)
			?.also { it.supportActionBar?.title = entity?.name ?: getString(R.string.trip_new) }
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.trip, menu)
		// Starting the trip and showing the map both need a saved trip. Editing is hidden because
		// this screen is already the editor.
		menu.findItem(R.id.action_trip_start)?.isVisible = persisted
		menu.findItem(R.id.action_show_on_map)?.isVisible = persisted
		menu.findItem(R.id.action_edit_trip)?.isVisible = false
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The keyboard is closed before any action, including actions passed to the base class.
		activity?.also { closeSoftKeyboard(it) }
		return when (item.itemId) {
			R.id.action_show_on_map -> {
				(activity as? Interaction)
					?.also { interaction -> TripMapFragment.create(entity)?.also { interaction.goto(it) } }
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onSetEntity(entity: Trip?) {
		// Keeps the export concern pointing at whatever trip the form holds.
		exportConcern.trip = entity
	}

	override fun onBeforeSave(): Boolean {
		// A new trip blocks the base save by returning false. The real save happens in the log
		// entry callback, once the opening timestamp has been set to now.
		return if (new) {
			entity?.apply { openingTimestamp = Date() }
				?.also { trip ->
					interaction?.goto(LogEntryDetailFragment.create(trip) {
						// Leaves the log entry screen first, then saves the trip and clears `new`,
						// so the entry below can be linked to a persisted trip.
						interaction?.goBack()
						// Save the trip
						persistenceHelper.createOrUpdate(trip)
						new = false
						// And add the first log entry
						if (it?.latitude != null && it.longitude != null) {
							it.trip = trip
							persistenceHelper.createEntryWithLocationBasedOnLastOngoingLogEntry(it)
						}
						context?.also { Perform.startTrip(it) }
						// Re-enters the save flow with `new` false, so onBeforeSave returns true
						// and the base save runs onSave.
						save()
					})
				}
			false
		} else true
	}

	/**
	 * Rebuilds trip.crew from scratch: it adds `crew` without duplicate ids, then each role holder
	 * whose id is not yet present. Example: with crew [A, B], skipper B and first mate C, the
	 * result is [A, B, C].
	 */
	override fun onSave(): Int {
		entity?.also { trip ->
			// Clear all existing crew
			trip.crew.clear()

			// Add crew members without duplication
			crew?.distinctBy { it.id }?.also { trip.crew.addAll(it) }

			(trip.skipper?.takeIf { !trip.crew.map { it.id }.contains(it.id) })
				?.also { trip.crew.add(it) }
			(trip.firstMate?.takeIf { !trip.crew.map { it.id }.contains(it.id) })
				?.also { trip.crew.add(it) }
			(trip.radioOperator?.takeIf { !trip.crew.map { it.id }.contains(it.id) })
				?.also { trip.crew.add(it) }
		}
		return super.onSave()
	}

	override fun onBeforeDelete(): Boolean {
		// Deletion is allowed for a closed trip, or when the stored ongoing state is STOPPED. An
		// unset state reads as PAUSED and blocks deletion.
		return (entity?.closingTimestamp != null)
			|| (OngoingTripPreferences.State.get(context, OngoingTripState.PAUSED) == OngoingTripState.STOPPED)
	}

	/**
	 * Returns the id of the message to show. A trip that was never persisted yields the
	 * unexpected-error string.
	 */
	override fun onDelete(): Int = if (persisted) {
		persistenceHelper.delete(entity)
		deleteConfirmationMessageId
	} else R.string.error_unexpected

	override fun onAfterDelete(deleted: Boolean) {
		// After a successful delete, the trip list becomes the start screen.
		if (deleted) interaction?.startWith(TripListFragment())
		else super.onAfterDelete(deleted)
	}

	/**
	 * Does nothing once the fragment is detached. The plain tag holds the Person for onClick, and
	 * the tag keyed by layout_trip_crew holds its id.
	 */
	fun addCrewMember(member: Person) = context?.also {
		val layout = PersonRelationLayout(it)
		layout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
		layout.entity = member
		layout.binding.presenter?.also {
			it.item = member
			it.imageId = if (member.male) R.drawable.ic_person_male else R.drawable.ic_person_female
			it.title = member.fullName()
			it.line1 = member.birthday.format(0, Decoration.DATE)
		}
		layout.tag = member
		layout.setTag(R.id.layout_trip_crew, member.id)
		layout.setOnClickListener(this)
		binding.layoutTripCrew.addView(layout)
	}

	/**
	 * Only crew rows carry a Person tag. Confirming removes the row and the person from `crew`,
	 * and the trip's own crew changes only at the next onSave.
	 */
	override fun onClick(v: View) {
		(v.tag as? Person)
			?.also { tag ->
				AlertDialog.Builder(context, R.style.Theme_SailExpert_Dialog_Alert)
					.setIcon(R.drawable.ic_error)
					.setTitle(R.string.delete_question)
					.setMessage(getString(R.string.trip_question_crew_member_delete, tag.fullName()))
					.setPositiveButton(R.string.yes) { _, _ -> (v.parent as ViewManager).removeView(v).also { crew?.remove(tag); modified = true } }
					.setNegativeButton(R.string.no, null)
					.show()
			}
	}

	private fun initCrewLayout(rootView: View) {
		// Cleared first so a rebuilt view does not show rows twice.
		binding.layoutTripCrew.removeAllViews()
		if (crew == null) {
			crew = ArrayList()
			// On the first build, the crew comes from the entity, sorted by last name and without
			// duplicate ids.
			entity?.crew?.sortedBy { it.lastName }?.distinctBy { it.id }?.forEach {
				addCrewMember(it)
				crew?.add(it)
			}
		} else {
			crew?.forEach { addCrewMember(it) }
		}
		rootView.findViewById<View>(R.id.button_trip_add_crew_member)?.setOnClickListener(object : View.OnClickListener {
			override fun onClick(view: View) {
				interaction?.goto(PeopleListFragment.create(entity).apply {
					// A person is added only if their id is not already in `crew`. If `crew` is
					// null the check gives null, which is not false, so nothing is added.
					onSelect = { person -> person?.takeIf { selected -> crew?.map { it.id }?.contains(selected.id) == false }?.also { addCrewMember(it); crew?.add(it); modified = true } }
				})
			}
		})
	}

	companion object {

		private const val ARG_PREVIOUS_TRIP_ID = "previousTripId"

		/**
		 * The trip id goes under "id" to edit that trip, or under ARG_PREVIOUS_TRIP_ID to open a
		 * new trip based on it.
		 */
		fun create(tripId: UUID, asPreviousForNewTrip: Boolean = false) = TripDetailFragment().apply {
			arguments = Bundle().apply {
				putString(if (asPreviousForNewTrip) ARG_PREVIOUS_TRIP_ID else "id", tripId.toString())
			}
		}
	}
}
