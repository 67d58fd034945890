/*
 * Checks that a contact from the phone's contacts provider can be imported into the People list.
 * PhoneContacts is registered under the contacts authority and READ_CONTACTS is granted before the
 * app starts, so the list can read them. The test imports the one contact, waits until only the
 * imported person is listed, and opens its form to find the e-mail address. PhoneContacts answers
 * every query with the same two data rows, in whatever columns the caller asks for.
 */
package com.fenletix.android.feature.contacts.ui

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import com.fenletix.logbook.AppRun
import com.fenletix.logbook.AppTestRunner
import com.fenletix.logbook.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The People list offers the phone's contacts for import. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ContactsImportTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val run = AppRun(compose)

    @Test
    fun importsAContactOfThePhone() {
        // The phone's contacts app: one contact with its name and e-mail rows.
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        // Granted before start, so the list finds the permission already held.
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        run.start()
        run.openDrawerItem(run.app.getString(R.string.people))

        // The contact is listed for import; importing asks first.
        run.click("Ada Lovelace")
        run.waitForText(run.app.getString(R.string.contacts_import_message))
        run.click(run.app.getString(R.string.yes))
        // Imported, the contact is listed once, as a person (the contact stand-in has no id, and the phone's contacts
        // group is gone: the contact's own row takes the person's id as the import writes it, and stays a moment beside
        // the person), whose form holds the contact's e-mail address.
        run.waitFor {
            (compose.onAllNodesWithTag("PERSON_null", useUnmergedTree = true).fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithText(run.app.getString(R.string.group_contacts)).fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithText("Ada Lovelace").fetchSemanticsNodes().size == 1).takeIf { it }
        }
        run.click("Ada Lovelace")
        run.waitFor { compose.onAllNodes(hasText("ada@example.com") and hasAnyAncestor(hasTestTag("FIELD_email"))).fetchSemanticsNodes().firstOrNull() }
    }
}

/** The phone's contacts provider, as far as the app reads it: the data rows of one contact. */
class PhoneContacts : ContentProvider() {
    override fun onCreate() = true
    /**
     * The uri, selection, arguments and sort order are ignored: every query gets both rows, built
     * with the caller's own projection.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        MatrixCursor(projection).apply {
            val rows = listOf(
                mapOf(ContactsContract.Data.CONTACT_ID to 7L, ContactsContract.Data.MIMETYPE to StructuredName.CONTENT_ITEM_TYPE,
                    ContactsContract.Data.DATA1 to "Ada Lovelace", ContactsContract.Data.DATA2 to "Ada", ContactsContract.Data.DATA3 to "Lovelace"),
                mapOf(ContactsContract.Data.CONTACT_ID to 7L, ContactsContract.Data.MIMETYPE to Email.CONTENT_ITEM_TYPE,
                    ContactsContract.Data.DATA1 to "ada@example.com"))
            // row[it] gives null for any requested column the row lacks, so the caller sees a null
            // value rather than a missing column; the projection must be non-null here.
            rows.forEach { row -> addRow(projection!!.map { row[it] }) }
        }
    /**
     * The provider only serves reads: inserts return no uri, and deletes and updates report zero
     * rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
