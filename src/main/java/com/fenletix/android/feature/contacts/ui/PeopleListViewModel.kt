/*
 * Lists Person records sorted by last name, filtered by a case-insensitive search on first name,
 * last name or email, and split into replaceable groups. It also saves imported people. It merges
 * several people into the first one inside one write transaction: it combines their fields onto
 * that record, asks the contacts plugin to repoint each other id, and deletes each other record
 * that is no longer used.
 */
package com.fenletix.android.feature.contacts.ui

import com.fenletix.android.feature.contacts.ContactsPlugin
import com.fenletix.android.feature.contacts.R
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.persistence.create
import com.fenletix.android.persistence.deleteEntity
import com.fenletix.android.persistence.isUsed
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmUUID
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.ui.entity.GroupedEntityListViewModel
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmInstant
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PeopleListViewModel @Inject internal constructor(
		persistenceHelper: PersistenceHelper,
		private val contactsPlugin: ContactsPlugin,
) : GroupedEntityListViewModel<Any, Person>(
		model = Person::class,
		persistenceHelper = persistenceHelper,
		sortedBy = "lastName" to Sort.ASCENDING,
		search = {
			query("(firstName CONTAINS[c] $0 OR lastName CONTAINS[c] $0 OR email CONTAINS[c] $0)", it)
		}
) {
	// Group keys are string resource ids, and groups() returns whatever this list holds when it is
	// called.
	var groups = listOf<Any>(
			R.string.preferences_category_other,
			R.string.group_all
	)
	// Takes the results, the current group and all groups. By default group_all gets every result
	// and every other group gets none.
	var childrenGetter: (RealmResults<Person>, Any, List<Any>) -> List<Person>
	= { entities: RealmResults<Person>, group: Any, _: List<Any> -> if (group == R.string.group_all) entities else emptyList() }

	override fun RealmResults<Person>.groups(): List<Any> = groups
	override fun RealmResults<Person>.children(group: Any, groups: List<Any>): List<Person> = childrenGetter.invoke(this, group, groups)

	// Runs the write on the IO dispatcher and returns what create gives back from the transaction.
	suspend fun importContact(person: Person): Person = withContext(Dispatchers.IO) {
		persistenceHelper.realm.write {
			create(person)
		}
	}

	suspend fun mergeEntities(entitiesToMerge: List<Person>) = withContext(Dispatchers.IO) {
		val parsedEntitiesToMerge = entitiesToMerge
				.mapNotNull { it.id?.toUUID() }

		if (parsedEntitiesToMerge.isEmpty()) return@withContext

		// People with a null id were dropped above. The first valid id survives, and a single
		// valid id leaves everything unchanged.
		val newId = parsedEntitiesToMerge.firstOrNull() ?: return@withContext
		if (parsedEntitiesToMerge.size > 1) {
			val items = parsedEntitiesToMerge.subList(1, parsedEntitiesToMerge.size)
			persistenceHelper.realm.write {
				val entities = query(Person::class, "id IN $0", parsedEntitiesToMerge.map { it.toRealmUUID() }).find()

				val newEntity = query(Person::class, "id == $0", newId.toRealmUUID()).first().find()?.let { findLatest(it) }
				if (newEntity != null) {
					// contactId, and email below, come from the first record with a non-blank
					// value, or null if none has one.
					newEntity.contactId = entities.firstNotNullOfOrNull { it.contactId.takeUnless { id -> id.isNullOrBlank() } }
					// Names are trimmed and duplicates are dropped before joining in query-result
					// order, so Ann, " Ann" and Bo become "Ann Bo".
					newEntity.firstName = entities.map { it.firstName.trim() }.distinct().joinToString(separator = " ")
					newEntity.lastName = entities.map { it.lastName.trim() }.distinct().joinToString(separator = " ")
					// Birthdays at epoch time zero count as unset. The latest remaining birthday
					// wins, and if none remain the birthday falls back to the zero instant.
					newEntity.birthday = entities.map { it.birthday }.filter { it.toDate().time != 0L }.maxByOrNull { it.toDate().time } ?: RealmInstant.from(0, 0)
					newEntity.email = entities.firstNotNullOfOrNull { it.email.takeUnless { email -> email.isNullOrBlank() } }
				}

				// Each merged-away id goes to the plugin with the surviving id first. Its record
				// is then deleted only if isUsed reports it unused.
				items.forEach { entityId ->
					contactsPlugin.replacePerson(this, entityId, newId)

					query(Person::class, "id == $0", entityId.toRealmUUID()).first().find()
							?.let { if (isUsed(it)) null else it }
							?.also { deleteEntity(it) }
				}
			}
		}
	}
}
