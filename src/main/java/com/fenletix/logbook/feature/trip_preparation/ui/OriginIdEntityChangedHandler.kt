package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.compose.runtime.MutableState

import com.fenletix.android.persistence.Entity
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.ui.entity.RelationFormContent

import io.realm.kotlin.types.RealmUUID

import kotlin.reflect.KMutableProperty0

/**
 * Stores the chosen entity (only if it has an id), writes its origin id to the property
 * and reports whether it differs from the initial entity.
 */
internal class OriginIdEntityChangedHandler(
        private val content: RelationFormContent,
        private val name: String,
        private val entityDelegate: MutableState<Entity?>,
        private val initialDelegate: MutableState<Entity?>,
        private val property: KMutableProperty0<RealmUUID?>,
        private val valueDelegate: MutableState<ShareableEntity?>
) : (Entity?) -> Unit {
    override fun invoke(entity: Entity?) {
        // An entity without an id is treated as no selection, so entity, value and property are
        // all cleared together.
        val selected = entity?.takeIf { it.id != null }
        entityDelegate.value = selected
        // The cast throws if a chosen entity with an id is not a ShareableEntity.
        valueDelegate.value = selected as ShareableEntity?
        property.set(selected?.originId)
        // Changed means the id differs from the initial entity's id; two nulls count as unchanged.
        content.changedValue(name, initialDelegate.value?.id != selected?.id)
        // Reports the same comparison again, so the content receives the changed flag twice per
        // selection.
        content.changedValue(name, initialDelegate.value?.id != (selected?.id ?: null))
    }
}
