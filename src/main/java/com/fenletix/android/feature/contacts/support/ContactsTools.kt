/*
 * Reads contacts with one query over the contacts Data table, limited to name and e-mail rows.
 * Rows are folded into one Person per contact id in an insertion-ordered map. Runs on the IO
 * dispatcher because the content resolver query blocks.
 */
package com.fenletix.android.feature.contacts.support

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import com.fenletix.android.feature.contacts.realm.Person
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the device contacts as unsaved people marked as contacts (name and first e-mail address),
 * leaving out those whose contact id is in [ignoreContactIds] and those without a name. Without the
 * read permission the list is empty.
 */
suspend fun Context.fetchContacts(ignoreContactIds: List<Int> = emptyList()): List<Person> = withContext(Dispatchers.IO) {
	if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) return@withContext emptyList()
	val people = linkedMapOf<Long, Person>()
	// A null cursor skips the loop and yields an empty list; use closes the cursor even if reading
	// a row throws.
	contentResolver.query(Data.CONTENT_URI, arrayOf(Data.CONTACT_ID, Data.MIMETYPE, Data.DATA1, Data.DATA2, Data.DATA3),
			"${Data.MIMETYPE} IN (?, ?)", arrayOf(StructuredName.CONTENT_ITEM_TYPE, Email.CONTENT_ITEM_TYPE), null)?.use { cursor ->
		while (cursor.moveToNext()) {
			// All rows of one contact share column 0, so they all update the same Person.
			val person = people.getOrPut(cursor.getLong(0)) { Person(isContact = true, contactId = cursor.getLong(0).toString()) }
			// Email rows hold the address in DATA1; name rows hold the given name in DATA2 and the
			// family name in DATA3.
			if (cursor.getString(1) == Email.CONTENT_ITEM_TYPE) person.email = person.email ?: cursor.getString(2)
			else {
				// A missing name part becomes empty, and a later name row of the same contact
				// overwrites both parts.
				person.firstName = cursor.getString(3) ?: ""
				person.lastName = cursor.getString(4) ?: ""
			}
		}
	}
	// Filtering waits until every row is read, since a contact's name and e-mail rows may come in
	// any order.
	people.filter { (id, person) -> id.toInt() !in ignoreContactIds && person.displayName.isNotEmpty() }.values.toList()
}
