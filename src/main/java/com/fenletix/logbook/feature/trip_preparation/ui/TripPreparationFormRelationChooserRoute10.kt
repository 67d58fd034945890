/*
 * Registers a Route chooser on the relation form field by storing the label text, the current
 * value and entitySetter under the Route class key.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import android.content.Context
import com.fenletix.android.persistence.Entity
import com.fenletix.android.ui.entity.RelationFormContent
import com.fenletix.logbook.feature.navigation.realm.Route

class TripPreparationFormRelationChooserRoute10(
    private val thisRelationFormField: RelationFormContent,
	private val label: Int?,
	private val value: Entity?,
    private val entitySetter: ((Any?) -> Unit),
	private val context: Context,
) : Function0<kotlin.Unit> {
    override fun invoke() {
        // The label resource is resolved through context only when invoke runs, and a null label
        // stays null.
        thisRelationFormField.relationChooserFor[Route::class] =
                Triple(label?.let(context::getString), value, entitySetter)
    }
}
