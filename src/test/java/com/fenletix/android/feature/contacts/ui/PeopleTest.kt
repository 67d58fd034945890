/*
 * Drives the People list through adding people by hand and merging two of them. addPerson() opens
 * an empty person form from the list's add menu and types both names, type() replaces a field's
 * text found by its container's tag, and save() waits for the form's save button and presses it;
 * each test then waits for the list to show the saved name. The merge test writes a closed trip
 * that references both people straight into Realm, then selects and merges them in the list, and
 * checks that Realm and the list each hold only one Anne.
 */
package com.fenletix.android.feature.contacts.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.LogbookApplication
import com.fenletix.logbook.R
import com.fenletix.logbook.feature.trips.realm.Trip
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmUUID
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** People from the drawer, added by hand: the last name is required. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PeopleTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun addsTwoPeopleAndRefusesOneWithoutItsLastName() {
        run.start()
        run.openDrawerItem(run.app.getString(R.string.people))
        run.waitForText(run.app.getString(R.string.empty_list))

        addPerson("Ada", "")
        // The last name is required: the form offers no save while it is empty.
        assertTrue(compose.onAllNodesWithTag("SAVE").fetchSemanticsNodes().isEmpty())
        type("FIELD_lastName", "Lovelace")
        save()
        run.waitForText("Ada Lovelace")

        addPerson("Grace", "Hopper")
        save()
        run.waitForText("Grace Hopper")
        // Both names are awaited after the second save, so adding a person must not replace the
        // first one.
        run.waitForText("Ada Lovelace")
    }

    @Test
    fun twoSailorsOfATripMergeIntoOne() {
        run.start()
        run.openDrawerItem(run.app.getString(R.string.people))
        // addPerson clicks ADD without waiting, so the button is awaited here first.
        run.waitFor { compose.onAllNodesWithTag("ADD").fetchSemanticsNodes().firstOrNull() }
        addPerson("Anne", "Bonny")
        save()
        run.waitForText("Anne Bonny")
        addPerson("Anne", "Read")
        save()
        run.waitForText("Anne Read")
        // A past trip has one of them as its skipper and the other as its first mate.
        val realm = (run.app as LogbookApplication).exportTripsPlugin.persistenceHelper.realm
        realm.writeBlocking {
            // In whatever order the query returns both Annes, one becomes skipper and the other
            // first mate, so the trip references each of them.
            val people = query<Person>("firstName == $0", "Anne").find()
            copyToRealm(Trip(id = RealmUUID.random(), name = "Baltic", skipper = people[0], firstMate = people[1],
                closingTimestamp = RealmInstant.now()))
        }

        // Both selected (a long press each) and merged: one person is left.
        compose.onAllNodesWithText("Anne Bonny")[0].performSemanticsAction(SemanticsActions.OnLongClick)
        run.advance()
        compose.onAllNodesWithText("Anne Read")[0].performSemanticsAction(SemanticsActions.OnLongClick)
        run.advance()
        compose.onNodeWithContentDescription(run.app.getString(R.string.merge)).performSemanticsAction(SemanticsActions.OnClick)
        run.advance()
        run.click(run.app.getString(R.string.yes))
        // Realm is checked first for exactly one Anne; the list is awaited separately because it
        // updates after the write, and the substring match counts whichever name survives.
        run.waitFor(30) { realm.query<Person>("firstName == $0", "Anne").count().find().takeIf { it == 1L } }
        run.waitFor(30) { compose.onAllNodesWithText("Anne", substring = true).fetchSemanticsNodes().takeIf { it.size == 1 } }
    }

    private fun addPerson(firstName: String, lastName: String) {
        // The list's add button opens its menu, whose add item opens an empty person.
        compose.onNodeWithTag("ADD").performSemanticsAction(SemanticsActions.OnClick)
        // The wait ends once the opened menu adds a second node tagged ADD; [0] is the one
        // clicked.
        run.waitFor { compose.onAllNodesWithTag("ADD").fetchSemanticsNodes().takeIf { it.size == 2 } }
        compose.onAllNodesWithTag("ADD")[0].performSemanticsAction(SemanticsActions.OnClick)
        run.waitFor { compose.onAllNodesWithTag("FIELD_firstName").fetchSemanticsNodes().firstOrNull() }
        type("FIELD_firstName", firstName)
        type("FIELD_lastName", lastName)
    }

    private fun type(tag: String, text: String) {
        // The editable node is found in the merged tree inside the field's tagged container;
        // performTextReplacement replaces the whole text, so an empty string clears the field.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag(tag))).performTextReplacement(text)
        run.advance()
    }

    private fun save() {
        // SAVE is absent while the form cannot be saved, as the first test shows, so this waits
        // until it appears.
        run.waitFor { compose.onAllNodesWithTag("SAVE").fetchSemanticsNodes().firstOrNull() }
        compose.onNodeWithTag("SAVE").performSemanticsAction(SemanticsActions.OnClick)
        run.advance(2_000)
    }
}
