/*
 * When invoked, stores a Triple under the Yacht class key in the content's relationChooserFor map.
 * The Triple holds the label text, the current value and the setter.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import android.content.Context

import com.fenletix.android.persistence.Entity
import com.fenletix.android.ui.entity.RelationFormContent
import com.fenletix.logbook.feature.trips.realm.Yacht

internal class YachtRelationSetter(
        private val content: RelationFormContent,
        private val label: Int?,
        private val value: Entity?,
        private val entitySetter: (Entity?) -> Unit,
        private val context: Context
) : () -> Unit {
    override fun invoke() {
        // label is a string resource id. When it is null, the Triple holds a null label and
        // getString is not called.
        content.relationChooserFor[Yacht::class] = Triple(
                label?.let { context.getString(it) },
                value,
                entitySetter as (Any?) -> Unit
        )
    }
}
