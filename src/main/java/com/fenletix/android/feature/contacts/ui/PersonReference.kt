/*
 * A serializable handle that identifies a Person by its id as a string.
 */
package com.fenletix.android.feature.contacts.ui

import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.toUUID
import kotlinx.serialization.Serializable

@Serializable
data class PersonReference(val id: String? = null) {
    /**
     * A null entity or id gives a null id.
     */
    constructor(entity: Person?) : this(entity?.id?.toUUID()?.toString())
}
