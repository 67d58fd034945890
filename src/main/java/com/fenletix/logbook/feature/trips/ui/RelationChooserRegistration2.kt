/*
 * Registers a Person chooser on the form content, keyed by the Person class, holding the resolved
 * title, the current value and the setter.
 */
package com.fenletix.logbook.feature.trips.ui

import android.content.Context
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.Entity
import com.fenletix.android.ui.entity.RelationFormContent

internal class RelationChooserRegistration2(
    private val content: RelationFormContent,
    private val label: Int?,
    private val value: Entity?,
    private val entitySetter: (Entity?) -> Unit,
    private val context: Context
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The setter is widened to (Any?) -> Unit so that entries for different classes share one
        // value type; a null label id gives a null title.
        content.relationChooserFor[Person::class] = Triple(label?.let { context.getString(it) }, value, entitySetter as (Any?) -> Unit)
    }
}
