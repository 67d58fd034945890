/*
 * Shows a single Person inside a RelationLayout using the shared item row binding. Kotlin runs the
 * initializers in order, so the component injects `account` first, the row is inflated next, and
 * then a presenter with the undefined-person icon is attached. After that, onObjectChange refills
 * the presenter whenever the related person changes.
 */
package com.fenletix.logbook.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.fenletix.android.commons.components.ComponentProvider
import com.fenletix.android.commons.databinding.ItemBinding
import com.fenletix.android.commons.model.ItemPresenter
import com.fenletix.android.commons.model.enums.Decoration
import com.fenletix.android.commons.support.format
import com.fenletix.android.commons.widgets.RelationLayout
import com.fenletix.logbook.R
import com.fenletix.logbook.components.ApplicationComponent
import com.fenletix.logbook.model.realm.Person
import com.fenletix.logbook.support.ApplicationAccount
import com.fenletix.logbook.support.fullName

import javax.inject.Inject

class PersonRelationLayout(context: Context, attrs: AttributeSet? = null) : RelationLayout<Person>(context, attrs) {
	companion object {
		val LOG_TAG = PersonRelationLayout::class.simpleName
	}

	@Inject
	lateinit var account: ApplicationAccount

	private val applicationComponent: ApplicationComponent
		get() = (context.applicationContext as ComponentProvider<*>).component as ApplicationComponent

	init {
		applicationComponent.inject(this)
	}

	/**
	 * The row is inflated with attachToRoot true, so it becomes a child of this layout.
	 */
	val binding: ItemBinding = ItemBinding.inflate(LayoutInflater.from(context), this, true)

	init {
		@Suppress("LeakingThis")
		binding.presenter = ItemPresenter(context, null).apply { imageId = R.drawable.ic_person_undefined }
	}

	/**
	 * A null person resets the view to the undefined icon and the "nobody" title, and clears the
	 * item, the tag and the birthday line.
	 */
	override fun onObjectChange(entity: Person?) {
		binding.presenter?.apply {
			imageId = entity?.let { if (it.male) R.drawable.ic_person_male else R.drawable.ic_person_female }
					?: R.drawable.ic_person_undefined
			item = entity
			tag = entity?.id
			title = (entity?.fullName() ?: resources.getString(R.string.person_nobody))
			line1 = entity?.birthday?.format(0, Decoration.DATE)
		}
	}
}
