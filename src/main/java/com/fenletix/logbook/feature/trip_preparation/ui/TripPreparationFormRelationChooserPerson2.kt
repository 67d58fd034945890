/*
 * Registers a Person chooser on the relation form field by storing the label text, the current
 * value and entitySetter under the Person class key.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import android.content.Context
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.Entity
import com.fenletix.android.ui.entity.RelationFormContent

class TripPreparationFormRelationChooserPerson2(
    private val thisRelationFormField: RelationFormContent,
	private val label: Int?,
	private val value: Entity?,
    private val entitySetter: ((Any?) -> Unit),
	private val context: Context,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        // The label resource is resolved through context only when invoke runs, and a null label
        // stays null.
        thisRelationFormField.relationChooserFor[Person::class] =
                Triple(label?.let(context::getString), value, entitySetter)
    }
}
