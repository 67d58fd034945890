/*
 * Defines Person, a Realm-stored record of a person's name, gender, birthday, email, contact link
 * and sync timestamps, which Jackson also serializes. It fills the synchronizable, displayable and
 * shareable entity contracts from these fields.
 */
package com.fenletix.android.feature.contacts.realm

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fenletix.android.persistence.DisplayableEntity
import com.fenletix.android.persistence.ShareableEntity
import com.fenletix.android.persistence.SynchronizableEntity
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.RealmUUID
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.Index
import io.realm.kotlin.types.annotations.PrimaryKey

class Person(
	@PrimaryKey
	override var id: RealmUUID? = null,
	@Index
	override var originId: RealmUUID = RealmUUID.random(),
	@Ignore
	var isContact: Boolean = false,
	var contactId: String? = null,
	@Index
	var firstName: String = "",
	@Index
	var lastName: String = "",
	@get:JsonProperty("gender")
	var _gender: String = "MALE",
	var birthday: RealmInstant = RealmInstant.from(0, 0),
	var email: String? = null,
	@Index
	override var synchronizedAt: RealmInstant? = null,
	override var createdAt: RealmInstant = RealmInstant.now(),
	@Index
	override var updatedAt: RealmInstant = RealmInstant.now(),
	@Index
	override var deletedAt: RealmInstant? = null
) : RealmObject, SynchronizableEntity, DisplayableEntity, ShareableEntity {
    /**
     * Realm needs a no-argument constructor; this one fills every field with the defaults above.
     */
    constructor() : this(id = null)

	/**
	 * Non-blank name parts are joined with one space, so "Ana" and " " give "Ana", and two empty
	 * names give "". The getter is left out of JSON.
	 */
	@get:JsonIgnore
	override val displayName: String
		get() = listOfNotNull(firstName, lastName)
			.filter { it.isNotEmpty() && it.isNotBlank() }
			.joinToString(" ")

	/**
	 * Lists every field except isContact.
	 */
	override fun toString(): String {
		return "Person(id=$id, originId=$originId, contactId=$contactId, firstName=$firstName, lastName=$lastName, gender='$_gender', birthday=$birthday, email=$email, synchronizedAt=$synchronizedAt, createdAt=$createdAt, updatedAt=$updatedAt, deletedAt=$deletedAt)"
	}
}
