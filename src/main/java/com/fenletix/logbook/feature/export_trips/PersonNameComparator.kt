/*
 * Orders people by last name, then first name, comparing the joined "last first" strings in
 * natural string order.
 */
package com.fenletix.logbook.feature.export_trips

import com.fenletix.android.feature.contacts.realm.Person
import kotlin.comparisons.compareValues

class PersonNameComparator : Comparator<Person> {
    override fun compare(left: Person, right: Person): Int {
        return compareValues("${left.lastName} ${left.firstName}", "${right.lastName} ${right.firstName}")
    }
}
