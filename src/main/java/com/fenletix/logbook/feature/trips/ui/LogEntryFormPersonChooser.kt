/*
 * Renders a person picker for a log entry form through PeopleList, using the form content as a
 * ScreenContext. The groups are the entry's trip (left out when it has none), others and contacts.
 * Lambdas supply each group's members, a key and a label, and the chosen person is handed to
 * onSelect.
 */
package com.fenletix.logbook.feature.trips.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.feature.contacts.ui.PeopleList
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.realm.LogEntry
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.support.displayName

internal class LogEntryFormPersonChooser(
	    private val formContent: FormContent,
	    private val entity: LogEntry,
	) : @Composable (title: String?, selected: Any?, onSelect: (Person?) -> Unit) -> Unit {
	/**
	 * If original is not a Person, picking the placeholder yields null.
	 */
	@Composable
	override fun invoke(title: String?,original: Any?,onSelect: (Person?) -> Unit) {
		// Placeholder item; picking it passes the original selection back
		val emptyPerson = Person()
		(formContent as ScreenContext).PeopleList(
			title,
			listOfNotNull(entity.trip, GROUP_OTHERS, GROUP_CONTACTS),
			{ group, groups ->
				when (group) {
					// Only people whose isContact flag is set appear in the contacts group.
					GROUP_CONTACTS -> filter { it.isContact }
					// People not in the crew of any listed trip
					GROUP_OTHERS -> filter { person ->
						groups.none { ((it as? Trip)?.crew ?: emptyList<Person>()).contains(person) }
					}
					else -> entity.trip?.crew ?: emptyList()
				}
			},
			{ group -> (group as? Trip)?.originId?.toString() ?: group.toString() },
			{ context: Context, group ->
				when (group) {
					// Every label pair carries null as its second value.
					GROUP_CONTACTS -> context.getString(R.string.group_contacts) to null
					GROUP_OTHERS -> context.getString(R.string.group_all) to null
					else -> if (group is Trip) group.displayName() to null else "" to null
				}
			},
			onSelect = { person -> onSelect(if (person == emptyPerson) original as? Person else person) },
			emptyItem = emptyPerson,
		)
	}
}
