/*
 * Edits one Person through the form machinery of EntityFormFragment. In onCreateView each input is
 * bound to a getter and a setter lambda that read and write the current entity and flag the form
 * as modified. Dependencies are injected in onAttach, so persistenceHelper is set before the menu
 * and delete checks use it. Once the person is persisted, onResume shows their full name as the
 * action bar title. Deletion is hidden in the menu and refused in onBeforeDelete while the person
 * is still in use.
 */
package com.fenletix.logbook.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar
import com.fenletix.android.commons.fragments.EntityFormFragment
import com.fenletix.android.commons.model.realm.PersistenceHelper
import com.fenletix.android.commons.support.initialize
import com.fenletix.android.commons.support.initializeDatePicker
import com.fenletix.logbook.R
import com.fenletix.logbook.components.createComponent
import com.fenletix.logbook.concerns.ExportConcern
import com.fenletix.logbook.databinding.FragmentPersonDetailBinding
import com.fenletix.logbook.feature.help.HelpConcern
import com.fenletix.logbook.model.enums.Gender
import com.fenletix.logbook.model.helpers.isNotUsed
import com.fenletix.logbook.model.helpers.isUsed
import com.fenletix.logbook.model.realm.Person
import com.fenletix.logbook.support.fullName

import java.util.UUID

import javax.inject.Inject

open class PersonDetailFragment : EntityFormFragment<Person>(
	fragmentLayoutId = R.layout.fragment_person_detail,
	fragmentTitleId = R.string.person_new,
	saveQuestionMessageId = R.string.person_question_save,
	saveConfirmationMessageId = R.string.person_message_saved,
	saveErrorMessageId = R.string.person_message_not_saved,
	deleteQuestionMessageId = R.string.person_question_delete,
	deleteConfirmationMessageId = R.string.person_message_deleted,
	deleteErrorMessageId = R.string.person_message_not_deleted,
	dialogStyle = R.style.Theme_SailExpert_Dialog_Alert,
	newEntity = Person()
) {
	companion object {
		/**
		 * Opens the form for an existing person, passing the UUID as a string under the "id"
		 * argument key.
		 */
		fun create(personId: UUID) =
			PersonDetailFragment().apply {
				arguments = Bundle().apply {
					putString("id", personId.toString())
				}
			}
	}

	@field:Inject
	protected lateinit var helpConcern: HelpConcern

	@field:Inject
	protected lateinit var exportConcern: ExportConcern

	private lateinit var binding: FragmentPersonDetailBinding

	@field:Inject
	override lateinit var persistenceHelper: PersistenceHelper

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Injection runs right after super.onAttach and before onCreateView, so every lateinit
		// injected field is assigned before the view, menu or delete logic reads it.
		createComponent().inject(this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
		super.onCreateView(inflater, container, savedInstanceState)?.also { rootView ->
			binding = FragmentPersonDetailBinding.bind(rootView)
			// When entity is null the getter shows an empty string and the setter stores nothing,
			// yet modified is still set to true.
			binding.editPersonGivenname.initialize({ entity?.firstName ?: "" }, { value -> entity?.firstName = value; modified = true })
			binding.editPersonLastname.initialize({ entity?.lastName ?: "" }, { value -> entity?.lastName = value; modified = true })
			binding.editPersonBirthday.initializeDatePicker({ entity?.birthday }, { value -> entity?.birthday = value; modified = true })
			// Only MALE and FEMALE are offered; a null selection is stored as MALE.
			binding.radioGroupGender.initialize(values = arrayOf(Gender.MALE, Gender.FEMALE),
				getter = { entity?.gender },
				setter = { value -> entity?.gender = value ?: Gender.MALE; modified = true })
		}

	override fun onResume() {
		super.onResume()
		// The title changes only for a persisted entity hosted in an AppCompatActivity; in every
		// other case the title is left as it was.
		activity?.takeIf { persisted }?.let { it as? AppCompatActivity }?.supportActionBar?.title = entity?.fullName()
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		// The item stays visible only if the base class left it visible and the person is not
		// used, so this line can hide the item but never show it.
		menu.findItem(R.id.action_delete)?.let { it.isVisible = it.isVisible && persistenceHelper.isNotUsed(entity) }
	}

	/**
	 * Returning false stops the delete; the indefinite snackbar explains why, and its dismiss
	 * action has an empty body, so tapping it only closes the snackbar.
	 */
	override fun onBeforeDelete(): Boolean =
		if (persistenceHelper.isUsed(entity)) {
			view?.let { snackbar = Snackbar.make(it, R.string.person_message_used, Snackbar.LENGTH_INDEFINITE).setAction(R.string.dismiss) { } }
			false
		} else {
			super.onBeforeDelete()
		}
}
