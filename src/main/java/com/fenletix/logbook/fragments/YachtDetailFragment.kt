/*
 * Edits one Yacht through the generic EntityFormFragment base, which receives the layout, the
 * dialog and message strings, the alert theme and an empty Yacht as its template. On attach the
 * fragment injects its dependencies and makes help depend on whether the entity is persisted. When
 * the view is created, each form field is bound to a getter and setter on the current entity, and
 * every setter marks the form modified. The options menu adds a maintenance-log shortcut and
 * limits deletion, and onBeforeDelete refuses to delete a yacht that persistenceHelper reports as
 * used.
 */
package com.fenletix.logbook.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.fenletix.android.commons.api.Interaction
import com.fenletix.android.commons.fragments.EntityFormFragment
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.preferences.UnitPreferences
import com.fenletix.android.commons.support.closeSoftKeyboard
import com.fenletix.android.commons.support.initialize
import com.fenletix.android.commons.support.initializeUnits
import com.fenletix.android.commons.units.AreaUnit
import com.fenletix.android.commons.units.LengthUnit
import com.fenletix.logbook.R
import com.fenletix.logbook.adapters.YachtTypeAdapter
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.databinding.FragmentYachtDetailBinding
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.model.enums.YachtType
import com.fenletix.logbook.model.helpers.isNotUsed
import com.fenletix.logbook.model.helpers.isUsed
import com.fenletix.logbook.model.realm.Yacht
import java.util.UUID
import javax.inject.Inject

class YachtDetailFragment :
	EntityFormFragment<Yacht>(R.layout.fragment_yacht_detail,
							  R.string.yacht_new,
							  R.string.yacht_question_save,
							  R.string.yacht_message_saved,
							  R.string.yacht_message_not_saved,
							  R.string.yacht_question_delete,
							  R.string.yacht_message_deleted,
							  R.string.yacht_message_not_deleted,
							  R.style.Theme_SailExpert_Dialog_Alert,
							  Yacht()) {

	companion object {
		/** Argument key of the yacht id */
		private const val ARG_ID = "id"

		/**
		 * Create new instance with parameters
		 * @param yachtId id of yacht
		 * @return new instance
		 */
		fun create(yachtId: UUID) =
			YachtDetailFragment().apply {
				arguments = Bundle().apply {
					// Bundle has no UUID type, so the id is stored as its string form under
					// ARG_ID.
					putString(ARG_ID, yachtId.toString())
				}
			}
	}

	/** Binding */
	lateinit var binding: FragmentYachtDetailBinding

	/** [ExportConcern] */
	@Suppress("SpellCheckingInspection")
	@Inject
	protected lateinit var exportConcern: ExportConcern

	/** [HelpConcern] */
	@Suppress("SpellCheckingInspection")
	@Inject
	protected lateinit var helpConcern: HelpConcern

	/** [PersistenceHelper] */
	@Inject
	override lateinit var persistenceHelper: PersistenceHelper

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Injection must come before the next line, because reading the lateinit helpConcern
		// before it is set throws UninitializedPropertyAccessException.
		createComponent().inject(this)
		// The lambda reads persisted each time it is called, so the condition follows the entity's
		// state after saves rather than its state at attach time.
		helpConcern.condition = { persisted }
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// The root view comes from the base class, which inflates the layout passed to its
		// constructor; the fields are only bound when that view is non-null.
		return super.onCreateView(inflater, container, savedInstanceState)?.also { rootView ->
			binding = FragmentYachtDetailBinding.bind(rootView)
			with(binding) {
				// Each getter falls back to an empty string or zero when entity is null; the
				// setters then leave the entity alone but still set modified.
				editYachtName.initialize({ entity?.name ?: "" },
										 { entity?.name = it; modified = true })
				spinnerYachtType.initialize(YachtTypeAdapter(root.context),
											{ entity?.type }) { entity?.type = it as YachtType; modified = true }
				editYachtRegno.initialize({ entity?.regno ?: "" },
										  { entity?.regno = it; modified = true })
				editYachtPort.initialize({ entity?.port ?: "" },
										 { entity?.port = it; modified = true })
				editYachtImo.initialize({ entity?.imo ?: "" },
										{ entity?.imo = it; modified = true })
				editYachtOwner.initialize({ entity?.owner ?: "" },
										  { entity?.owner = it; modified = true })
				editYachtOperator.initialize({ entity?.operator ?: "" },
											 { entity?.operator = it; modified = true })
				// The first argument is the user's preferred length unit, or meters when no
				// preference is set, and the second argument passes meters as the base unit.
				editYachtMaxLength.initializeUnits(UnitPreferences.Length.get(context, LengthUnit.METER),
												   LengthUnit.METER,
												   unitsView = textYachtMaxLengthUnit,
												   getter = { entity?.maxLength ?: 0.0 }) { entity?.maxLength = it; modified = true }
				editYachtMaxBreadth.initializeUnits(UnitPreferences.Length.get(context, LengthUnit.METER),
													LengthUnit.METER,
													unitsView = textYachtMaxBreadthUnit,
													getter = { entity?.maxBreadth ?: 0.0 }) { entity?.maxBreadth = it; modified = true }
				editYachtMaxDraft.initializeUnits(UnitPreferences.Length.get(context, LengthUnit.METER),
												  LengthUnit.METER,
												  unitsView = textYachtMaxDraftUnit,
												  getter = { entity?.maxDraft ?: 0.0 }) { entity?.maxDraft = it; modified = true }
				editYachtMaxHeight.initializeUnits(UnitPreferences.Length.get(context, LengthUnit.METER),
												   LengthUnit.METER,
												   unitsView = textYachtMaxHeightUnit,
												   getter = { entity?.maxHeight ?: 0.0 }) { entity?.maxHeight = it; modified = true }
				editYachtEngineType.initialize({ entity?.engineType ?: "" },
											   { entity?.engineType = it; modified = true })
				// Passing Int::class makes this field read and write integer values, so the
				// getter's fallback is 0 rather than an empty string.
				editYachtEnginePower.initialize(Int::class,
												{ entity?.enginePower ?: 0 },
												{ entity?.enginePower = it; modified = true })
				editYachtDisplacement.initialize({ entity?.displacement ?: "" },
												 { entity?.displacement = it; modified = true })
				editYachtPassengers.initialize(Int::class,
											   { entity?.maxPassengers ?: 0 },
											   { entity?.maxPassengers = it; modified = true })
				// Sail area follows the same pattern with the area preference, using square meters
				// as the default and as the base unit.
				editYachtSailArea.initializeUnits(UnitPreferences.Area.get(context, AreaUnit.SQUARE_METER),
												  AreaUnit.SQUARE_METER,
												  unitsView = textYachtSailAreaUnit,
												  getter = { entity?.totalSailArea ?: 0.0 }) { entity?.totalSailArea = it; modified = true }
			}
		}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.yacht, menu)
		// A new yacht has no saved record yet, so the maintenance shortcut is shown only after it
		// exists.
		menu.findItem(R.id.action_show_maintenance)?.isVisible = !new
		// The existing visibility is kept: if the base class already hid delete, it stays hidden
		// even when the yacht is not used.
		menu.findItem(R.id.action_delete)
			?.apply { isVisible = isVisible && persistenceHelper.isNotUsed(entity) }
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The keyboard is closed before any menu action, including the actions the base class
		// handles.
		activity?.closeSoftKeyboard()
		return when (item.itemId) {
			R.id.action_show_maintenance -> {
				(activity as? Interaction)?.let { interaction ->
					MaintenanceLogListFragment.create(entity?.id)?.let { interaction.goto(it) }
				}
				// The item counts as handled even if the activity is not an Interaction or create
				// returns null, in which case nothing happens.
				true
			}
			else                         -> super.onOptionsItemSelected(item)
		}
	}

	override fun onResume() {
		super.onResume()
		(activity as? AppCompatActivity)?.supportActionBar?.title = entity?.name
	}

	override fun onBeforeDelete(): Boolean =
		if (persistenceHelper.isUsed(entity)) {
			view?.let {
				// The snackbar stays until it is dismissed; its empty action only serves to close
				// it.
				snackbar = Snackbar.make(it, R.string.yacht_message_used, Snackbar.LENGTH_INDEFINITE)
					.setAction(R.string.dismiss) { }
			}
			// Returning false stops the base class from deleting the yacht.
			false
		} else {
			super.onBeforeDelete()
		}
}
