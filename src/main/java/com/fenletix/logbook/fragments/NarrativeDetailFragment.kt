/*
 * Builds the edit form for a narrative log entry. The narrative kind comes from the arguments or
 * from the stored entry, and saved parameter values are loaded into a position-indexed array. One
 * input view is created per narrative parameter: a person picker, a yacht picker, a text field or
 * a compass field. Each input writes its value back at its own position and calls update, which
 * rebuilds the entry's narrative string and marks the form modified. The orientation sensor runs
 * from onResume to onPause only when a compass parameter exists.
 */
package com.fenletix.logbook.fragments

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.InputType
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.fenletix.android.commons.adapters.TextAfterChangeWatcher
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.logbook.R
import com.fenletix.logbook.databinding.FragmentNarrativeDetailBinding
import com.fenletix.logbook.model.enums.LogEntryType
import com.fenletix.logbook.model.enums.Narrative
import com.fenletix.logbook.model.helpers.narrativeParameters
import com.fenletix.logbook.model.realm.LogEntry
import com.fenletix.logbook.model.realm.Person
import com.fenletix.logbook.model.realm.Yacht
import com.fenletix.logbook.support.formatDegrees
import com.fenletix.logbook.support.narrativeEnum
import com.fenletix.logbook.support.toNarrative
import com.fenletix.logbook.widgets.PersonRelationLayout
import com.fenletix.logbook.widgets.YachtRelationLayout

import java.util.UUID

/**
 * The last constructor argument is the default entity, already typed as a narrative, that the base
 * form starts from.
 */
class NarrativeDetailFragment: LogEntryFormFragment(
	R.layout.fragment_narrative_detail,
	R.string.narrative_section,
	R.string.log_entry_question_save,
	R.string.log_entry_message_saved,
	R.string.log_entry_message_not_saved,
	R.string.log_entry_question_delete,
	R.string.log_entry_message_deleted,
	R.string.log_entry_message_not_deleted,
	LogEntry().apply { type = LogEntryType.NARRATIVE }
) {
	companion object {
		private const val ARG_NARRATIVE = "narrative"
		/**
		 * Creates a form for a new entry; only the narrative name is passed.
		 */
		fun create(narrative: Narrative): NarrativeDetailFragment =
			NarrativeDetailFragment()
				.apply { arguments = bundleOf(ARG_NARRATIVE to narrative.name) }
		
		/**
		 * Creates a form for an existing entry; the id goes under the "id" key next to the
		 * narrative name.
		 */
		fun create(logEntryId: UUID, narrative: Narrative): NarrativeDetailFragment =
			NarrativeDetailFragment()
				.apply { arguments = bundleOf("id" to logEntryId.toString(), ARG_NARRATIVE to narrative.name) }
	}
	
	private lateinit var binding: FragmentNarrativeDetailBinding
	private var narrative: Narrative? = null
	
	// Holds one value per parameter position: a Person, a Yacht or a String. It is filled from the
	// stored narrative in onCreateView and overwritten by each input, so the keys must match the
	// indexes in narrative.parameters.
	internal val narrativeParameters: SparseArray<Any> = SparseArray()
		
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return super.onCreateView(inflater, container, savedInstanceState)
			?.also { view ->
				binding = FragmentNarrativeDetailBinding.bind(view)
				// The argument takes precedence over the stored narrative. If neither yields a
				// value, narrative stays null and no inputs are built.
				narrative = arguments?.getString(ARG_NARRATIVE)?.toNarrative() ?: entity?.narrative?.toNarrative()
				// Element i of the parsed list is stored at key i, so parameter positions stay
				// aligned with the views built below.
				persistenceHelper.narrativeParameters(entity?.narrative)
					.forEachIndexed { index, param -> narrativeParameters.put(index, param) }
				
				narrative?.also { narrative ->
					binding.textTitle.setText(narrative.titleId)
					binding.layoutContent.apply {
						// Clears the content layout before the parameter views are added.
						removeAllViews()
						
						
						// mapIndexed passes each parameter's real index to its view. An
						// unsupported class maps to null and is filtered out, but the positions of
						// the other parameters are unaffected.
						narrative.parameters.mapIndexed { index, param ->
							when (param.clazz) {
								Person::class -> initPersonRelationLayout(index)
									?.also { personRelationLayouts.put(index, it) }
								Yacht::class -> initYachtRelationLayout(index)
									?.also { yachtRelationLayouts.put(index, it) }
								// Hint 1 marks a compass bearing parameter
								String::class -> if (param.hint != 1)
									initEditText(index)
								else initCompassLayout(index)
								else -> null
							}
						}.filterNotNull().forEach { view ->
							view.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
							addView(view)
						}
					}
				}
			}
	}
	
	override fun onResume() {
		super.onResume()
		// Starts the sensor only when some String parameter has hint 1, the compass case.
		if (narrative?.parameters?.any { it.clazz == String::class && it.hint == 1 } == true) {
			orientationSensor.start(activity, this, 3, 1000, null)
		}
	}
	
	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		// Hides the pause action inherited from the base menu.
		menu.findItem(R.id.action_log_entry_pause)?.isVisible = false
	}
	
	override fun onPause() {
		// Stops the sensor before the base pause, pairing with the start in onResume.
		orientationSensor.stop(this)
		super.onPause()
	}
	
	// Indexed by parameter position so a selection callback can update the layout shown at that
	// position.
	internal val personRelationLayouts: SparseArray<PersonRelationLayout> = SparseArray()
	internal val yachtRelationLayouts: SparseArray<YachtRelationLayout> = SparseArray()
	
	private fun initPersonRelationLayout(position: Int): PersonRelationLayout? =
		context?.let { context ->
			PersonRelationLayout(context).apply {
				setTag(R.layout.fragment_narrative_detail, position)
				// The safe cast leaves entity null when nothing is stored at this position or the
				// value has another type.
				entity = narrativeParameters.get(position) as? Person
				setOnClickListener {
					interaction?.also { interaction ->
						interaction.goto(PeopleListFragment.create(currentTrip()).apply {
							// After a pick, the displayed entity, the stored parameter and the
							// entry's narrative are all updated.
							onSelect = { person ->
								personRelationLayouts.get(position).entity = person
								narrativeParameters.put(position, person)
								update()
							}
						})
					}
				}
			}
		}
	
	private fun initYachtRelationLayout(position: Int): YachtRelationLayout? =
		context?.let { context ->
			YachtRelationLayout(context).apply {
				setTag(R.layout.fragment_narrative_detail, position)
				entity = narrativeParameters.get(position) as? Yacht
				setOnClickListener {
					interaction?.also { interaction ->
						interaction.goto(YachtListFragment().apply {
							onSelect = { yacht ->
								yachtRelationLayouts.get(position).entity = yacht
								narrativeParameters.put(position, yacht)
								update()
							}
						})
					}
				}
			}
		}
	
	
	// Builds a label, a number-only field, a degree sign and a button that fills the field from
	// the last sensor bearing.
	private fun initCompassLayout(position: Int): View =
		LinearLayout(context).apply {
			orientation = LinearLayout.VERTICAL
			layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
			addView(TextView(context).apply {
				layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
				setText(R.string.compass)
			})
			addView(LinearLayout(context).apply {
				orientation = LinearLayout.HORIZONTAL
				layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
				val editText = AppCompatEditText(context).apply {
					layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1.0f)
					gravity = Gravity.END or Gravity.CENTER_VERTICAL
					setTag(R.layout.fragment_narrative_detail, position)
					setSingleLine()
					inputType = InputType.TYPE_CLASS_NUMBER
					// The field starts empty when no value is stored for this position.
					setText(narrativeParameters.get(position)?.toString() ?: "")
					addTextChangedListener(TextAfterChangeWatcher {
						narrativeParameters.put(position, it.toString())
						update()
					})
				}
				addView(editText)
				addView(TextView(context).apply {
					layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
					setText(R.string.degree)
				})
				addView(ImageButton(context).apply {
					layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { gravity = Gravity.CENTER_VERTICAL }
					setColorFilter(ContextCompat.getColor(context, R.color.primary), PorterDuff.Mode.SRC_IN)
					setImageResource(R.drawable.ic_explore)
					setOnClickListener {
						// setText fires the watcher above, so the bearing is also stored in
						// narrativeParameters and update runs.
						editText.setText(lastBearing.formatDegrees(context, Decoration.PLAIN))
					}
				})
			})
		}
	
	private fun initEditText(position: Int): EditText =
		EditText(context).apply {
			setTag(R.layout.fragment_narrative_detail, position)
			setSingleLine()
			// The field starts empty when no value is stored for this position.
			setText(narrativeParameters.get(position)?.toString() ?: "")
			addTextChangedListener(TextAfterChangeWatcher {
				narrativeParameters.put(position, it.toString())
				update()
			})
		}
	
	
	// The entity's narrative is only overwritten when the values are valid, but the form is marked
	// modified in every case.
	internal fun update() {
		if (areValuesValid())
			entity?.narrative = narrativeString
		
		modified = true
	}
	
	override fun onSave(): Int {
		// Unlike update, this writes the narrative without a validity check before the base save
		// runs.
		entity?.narrative = narrativeString
		return super.onSave()
	}
	
	override fun onAfterSave(saved: Boolean) {
		// Only a newly created entry closes the form after a successful save.
		if (saved && new)
			interaction?.goBack()
		
		super.onAfterSave(saved)
	}
	
	// Collects the value at each parameter index and passes them as varargs, with a missing
	// position becoming null. For a narrative with two parameters where only index 0 is set, this
	// calls toString(value0, null).
	private val narrativeString: String?
		get() = narrative?.let { narrative ->
			narrative.toString(*narrative.parameters.mapIndexed { index, _ -> narrativeParameters.get(index) }.toTypedArray())
		}
}
