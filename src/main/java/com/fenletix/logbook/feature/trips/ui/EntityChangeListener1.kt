/*
 * Applies a relation chooser's pick to the Compose state and the bound property, then flags the
 * form field as changed when the id differs from the initial entity's.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.MutableState
import com.fenletix.android.persistence.Entity
import com.fenletix.android.ui.entity.RelationFormContent
import kotlin.reflect.KMutableProperty0

internal class EntityChangeListener1(
    private val content: RelationFormContent,
    private val name: String,
    private val entityState: MutableState<Entity?>,
    private val initialState: MutableState<Entity?>,
    private val property: KMutableProperty0<Entity?>
) : (Entity?) -> Unit {
    override fun invoke(selected: Entity?) {
        // An unsaved entity (null id) counts as no selection: with an initial id of 5, picking it
        // stores null and flags the field as changed.
        val entity = selected?.takeIf { it.id != null }
        entityState.value = entity
        property.set(entity)
        content.changedValue(name, initialState.value?.id != entity?.id)
        content.changedValue(name, initialState.value?.id != (entity?.id ?: null))
    }
}
