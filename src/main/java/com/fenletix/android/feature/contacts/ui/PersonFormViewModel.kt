/*
 * Backs a person edit form on top of the generic entity detail view model. At construction, a live
 * query on the IO dispatcher publishes the numeric contact IDs already linked to stored persons.
 * exists() checks for a duplicate name, and save() notifies the plugin's listeners after the base
 * save.
 */
package com.fenletix.android.feature.contacts.ui

import androidx.lifecycle.viewModelScope
import com.fenletix.android.feature.contacts.ContactsPlugin
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.persistence.PersistenceHelper
import com.fenletix.android.ui.entity.EntityDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class PersonFormViewModel @Inject constructor(persistenceHelper: PersistenceHelper,
                                              private val contactsPlugin: ContactsPlugin)
	: EntityDetailViewModel<Person>(Person::class, persistenceHelper) {

	private val _ignoreContactIds: MutableStateFlow<List<Int>> = MutableStateFlow(emptyList())

	val ignoreContactIds: StateFlow<List<Int>> = _ignoreContactIds.asStateFlow()

	init {
		// Keeps the IDs of contacts already linked to a person up to date
		viewModelScope.launch(Dispatchers.IO) {
			// Persons whose contactId is not numeric are dropped, and comparing comma-joined keys
			// stops an identical list such as [3, 7] from being emitted again.
			persistenceHelper.realm.query(Person::class, "contactId != nil")
				.find()
				.asFlow()
				.map { changes ->
					changes.list.mapNotNull { person ->
						person.contactId?.toIntOrNull()
					}
				}
				.distinctUntilChangedBy { it.joinToString(",") }
				.collect { _ignoreContactIds.value = it }
		}
	}

	override suspend fun exists(entity: Person) =
		withContext(Dispatchers.IO) {
			// Names are trimmed before matching, and id != $0 keeps the edited person from
			// matching itself.
			persistenceHelper.realm
				.query(Person::class, "id != $0 AND firstName == $1 AND lastName == $2",
					entity.id, entity.firstName.trim(), entity.lastName.trim())
				.count()
				.find() > 0
		}

	override suspend fun save() {
		val person = entity.value ?: return
		// Read before super.save(); a null id marks a person that is not yet stored.
		val hasChanged = person.id == null
		super.save()
		contactsPlugin.onAfterPersonSaved.forEach { it.invoke(person, true, hasChanged) }
	}
}
