/*
 * Renders a people list for choosing a Person on a trip, grouped by the trip's group and an
 * all-people group. A temporary placeholder entry in the list stands for the current candidate.
 * Selections are passed to the caller's callback.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.feature.contacts.ui.PeopleList
import com.fenletix.android.ui.compose.forms.FormContent
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.realm.Trip
import com.fenletix.logbook.feature.trips.support.displayName

/**
 * The form must be a ScreenContext, because invoke casts it to call PeopleList; a null groupId is
 * dropped, leaving only the all-people group.
 */
internal class TripFormWithRelationChooserContent(
    private val formWrapper: FormContent,
    private val entity: Trip
) {
    /* Show people to choose from */
    @Composable
    operator fun invoke(title: String?, candidate: Any?, onSelect: (Person?) -> Unit) {
        // Fresh placeholder passed as tempAdd; picking it hands back the candidate instead, or
        // null when the candidate is not a Person.
        val person = Person()
        (formWrapper as ScreenContext).PeopleList<Person>(
                title = title,
                groups = listOfNotNull(
                        entity.groupId,
                        ALL_PEOPLE_GROUP
                ),
                peopleFilter = { group, _ -> if (group == ALL_PEOPLE_GROUP) this else emptyList() },
                groupName = { g -> g.toString() },
                mapGroup = { context, v -> if (v == ALL_PEOPLE_GROUP) context.getString(R.string.group_all) to null else (if (v is Trip) v.displayName() else "") to null },
                takeMe = remember(onSelect, person, candidate) {
                    { selected ->
                        onSelect(
                            if (selected == person) candidate as? Person
                            else selected
                        )
                    }
                },
                tempAdd = person
        )
    }
}
