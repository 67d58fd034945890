/*
 * Invoking this stores a Triple of resolved label text, current value and setter in the content's
 * chooser map, keyed by Person regardless of T.
 */
package com.fenletix.logbook.feature.trips.ui

import android.content.Context
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.Entity
import com.fenletix.android.ui.entity.RelationFormContent

class RelationChooserTwo<T : Entity>(
    private val content: RelationFormContent,
    private val label: Int?,
    private val value: T?,
    private val entitySetter: (T?) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // A null label id yields a null label string; the setter's cast lets one map hold setters
        // for differently typed entities.
        content.relationChooserFor[Person::class] = Triple(label?.let(context::getString), value, entitySetter as (Any?) -> Unit)
    }
}
