/*
 * Turns a selected entity into form updates: id-less entities count as no selection, the state and
 * bound property both receive the outcome, and the changed flag is reported under the given name.
 */
package com.fenletix.logbook.feature.trips.ui

import com.fenletix.android.persistence.Entity
import com.fenletix.android.ui.entity.RelationFormContent
import androidx.compose.runtime.MutableState
import kotlin.reflect.KMutableProperty0

class RelationSelectionTwo<T : Entity>(
    private val content: RelationFormContent,
    private val name: String,
    private val entityState: MutableState<T?>,
    private val initialState: MutableState<T?>,
    private val property: KMutableProperty0<T?>
) : (T?) -> Unit {
    override fun invoke(entity: T?) {
        // An entity without an id counts as no selection
        entity.let { if (it?.id == null) null else it }.also { selected ->
            entityState.value = selected
            // The property receives the same normalised value as the state, so both stay in
            // agreement.
            property.set(selected)

            // Instances are never compared, only ids; initial id 3 against selection id 7 reports
            // a change.
            content.changedValue(name, initialState.value?.id != selected?.id)
            content.changedValue(name, initialState.value?.id != (selected?.id ?: null))
        }
    }
}
