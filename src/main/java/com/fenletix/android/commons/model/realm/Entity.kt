package com.fenletix.android.commons.model.realm

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fenletix.android.support.toUuidOrNull
import io.realm.RealmModel
import java.util.Date
import java.util.UUID

/**
 * Attributes that are shared among all other Realm classes
 *
 */
interface Entity : RealmModel {
    /**
     * Holds the UUID as a string so Realm can query it by value.
     */
    var id: String?
    var createdAt: Date?
    var updatedAt: Date?

    @get:JsonIgnore
    var uuid: UUID?
        get() = id?.toUuidOrNull()
        set(value) {
            // Assigning null uuid clears the id as well.
            id = value?.toString()
        }

    /** Class name without the "RealmProxy" suffix of managed objects */
    @JsonIgnore
    fun modelName(): String? = this::class.simpleName?.run {
        // Managed objects report a proxy subclass name; dropping the 10 characters of "RealmProxy"
        // gives the model class name.
        if (endsWith("RealmProxy")) substring(0, length - 10) else this
    }
}
