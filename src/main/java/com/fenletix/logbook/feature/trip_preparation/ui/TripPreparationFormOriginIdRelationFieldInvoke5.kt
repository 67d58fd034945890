/*
 * Applies a relation picked in a form. It keeps only an entity that has an id and stores it in
 * entityDelegate and in valueDelegateInlined. It writes that entity's originId into the bound
 * property and reports a change against the initial entity.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.compose.runtime.MutableState
import com.fenletix.android.persistence.Entity
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.ui.entity.RelationFormContent
import io.realm.kotlin.types.RealmUUID
import kotlin.reflect.KMutableProperty0

class TripPreparationFormOriginIdRelationFieldInvoke5(
    private val thisRelationFormField: RelationFormContent,
	private val contentDescription: String,
	private val entityDelegate: MutableState<Entity?>,
	private val initialDelegate: MutableState<Entity?>,
    private val property: KMutableProperty0<RealmUUID?>,
	private val valueDelegateInlined: MutableState<ShareableEntity?>,
) : Function1<Entity?, kotlin.Unit> {
    override fun invoke(entity: Entity?) {
        // An entity without an id counts as no selection
        val selected = entity.takeIf { it?.id != null }
        entityDelegate.value = selected
        // The cast needs selected to be a ShareableEntity or null; any other Entity type throws
        // ClassCastException here. When nothing is selected, the cast yields null and property is
        // set to null.
        val shareable = selected as ShareableEntity?
        valueDelegateInlined.value = shareable
        property.set(shareable?.originId)
        // Change is judged by id alone. Picking another object with the initial entity's id, or
        // clearing when the initial is null, gives isChanged false.
        thisRelationFormField.changedValue(
            name = contentDescription,
            isChanged = initialDelegate.value?.id != selected?.id
        )
        thisRelationFormField.changedValue(
            name = contentDescription,
            isChanged = initialDelegate.value?.id != selected?.id
        )
    }
}
