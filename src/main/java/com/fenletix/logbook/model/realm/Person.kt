/*
 * Defines a Realm-stored person that implements SynchronizableEntity and DisplayableEntity. Gender
 * is persisted as the enum's name string in _gender and exposed through the typed gender property,
 * from which male and female are derived. displayName joins the non-blank name parts. uuid and
 * modelName come from the interfaces' implementations and are hidden from Jackson output.
 */
package com.fenletix.logbook.model.realm

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fenletix.android.commons.model.realm.DisplayableEntity
import com.fenletix.android.commons.model.realm.SynchronizableEntity
import com.fenletix.logbook.model.enums.Gender
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import io.realm.annotations.Required
import java.util.Date
import java.util.UUID

@RealmClass
open class Person(
        @PrimaryKey
        override var id: String? = null,
        @Index
        @Required
        var firstName: String = "",
        @Index
        @Required
        var lastName: String = "",
        @Required
        private var _gender: String = Gender.MALE.name,
        @Required
        var birthday: Date = Date(0),
        @Index
        override var synchronizedAt: Date? = null,
        @Required
        override var createdAt: Date? = null,
        @Index
        @Required
        override var updatedAt: Date? = null,
        @Index
        override var deletedAt: Date? = null
) : RealmObject(), SynchronizableEntity, DisplayableEntity {

    @get:JsonIgnore
    override var uuid: UUID?
        get() = super.uuid
        set(value) {
            super.uuid = value
        }

    @JsonIgnore
    override fun modelName(): String? = super.modelName()

    /**
     * Drops blank parts before joining: ("Ann", "") gives "Ann", ("Ann", "Lee") gives "Ann Lee",
     * and two blank names give "".
     */
    override val displayName: String
        get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    /**
     * Any stored string that matches no Gender constant reads back as MALE.
     */
    var gender: Gender
        get() = Gender.values().find { it.name == _gender } ?: Gender.MALE
        set(value) {
            _gender = value.name
        }

    val male: Boolean
        get() = gender == Gender.MALE

    /**
     * Negation of male, so every gender other than MALE counts as female.
     */
    val female: Boolean
        get() = !male

    override fun toString(): String {
        return "Person(id=$id, firstName=$firstName, lastName=$lastName, gender='$_gender', birthday=$birthday, synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
    }
}
