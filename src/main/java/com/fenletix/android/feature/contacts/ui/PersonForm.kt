package com.fenletix.android.feature.contacts.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.contacts.R
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.feature.contacts.realm.fullName
import com.fenletix.android.feature.contacts.support.fetchContacts
import com.fenletix.android.persistence.toDate
import com.fenletix.android.persistence.toRealmInstant
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.forms.DatePickerFormField
import com.fenletix.android.ui.compose.forms.NameFormField
import com.fenletix.android.ui.compose.forms.OptionalEmailFormField
import com.fenletix.android.ui.compose.forms.Validations
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.entity.EntityColumnForm
import io.realm.kotlin.types.RealmInstant
import java.util.Date

/**
 * Loads the [Person] referenced by [reference] (or a new one if the reference has no id) and renders its form.
 */
@Composable
fun ScreenContext.PersonForm(
    reference: PersonReference,
    viewModel: PersonFormViewModel = hiltViewModel()
) {
    // Keyed on the reference, so navigating to another person reloads the view model; a missing or
    // unparsable id yields null and the factory creates a new Person.
    LaunchedEffect(reference) {
        viewModel.setEntity(reference.id?.toUuidOrNull()) { Person() }
    }
    // Nothing is rendered until the view model has published an entity.
    viewModel.entity.collectAsState().value?.let { entity ->
        PersonForm(entity)
    }
}

/**
 * Renders the form for the given [Person], wiring it to the [PersonFormViewModel] and the device contacts.
 */
@Composable
fun ScreenContext.PersonForm(
    entity: Person,
    viewModel: PersonFormViewModel = hiltViewModel()
) {

    val ctx = LocalContext.current

    val ignoredContactIds by viewModel.ignoreContactIds.collectAsState()
    var contacts: List<Person> by remember { mutableStateOf(listOf()) }
    val isDeletable by viewModel.isDeletable.collectAsState(false)
    // Asks for contact read permission; the fetch below runs independently of the result and may
    // return no contacts if it is denied.
    rememberRequestContactsReadPermissions { }

    // A null id marks an unsaved person, which gets a generic title instead of its name.
    Title(if (entity.id == null) stringResource(R.string.person_new) else entity.fullName)
    // Keyed on Unit, so contacts are fetched once per composition entry, using the ignored ids
    // known at that moment; later changes to the ignored set do not refetch.
    LaunchedEffect(Unit) {
        contacts = ctx.fetchContacts(ignoreContactIds = ignoredContactIds)
    }
    PersonForm(
        this,
        entity,
        contacts,
        isDeletable,
        { person: Person -> viewModel.exists(person) },
        { performWhileBack { viewModel.save() } },
        { performWhileBack { viewModel.delete() } })
}

/**
 * Renders the form to create, update and delete [Person] entries.
 *
 * @param [context] The screen context used for snackbars and the form actions.
 * @param [person] The [Person] instance that serves both, base value for editing and target of any changes and input.
 * @param [list] Contacts loaded from the device as suggestions.
 * @param [isDeletable] Whether the delete action is available.
 * @param [exists] Lambda function to check if there was a persisted [Person] entry with the same first- and last name.
 * @param [onSave] Lambda function that is invoked when the form is saved.
 * @param [onDelete] Lambda function that is invoked when the entry is deleted.
 */
@Composable
private fun PersonForm(
    context: ScreenContext,
    person: Person,
    list: List<Person>,
    isDeletable: Boolean,
    exists: suspend (Person) -> Boolean,
    onSave: () -> Unit,
    onDelete: () -> Unit
) {
    val ctx = LocalContext.current

    //
    // UI States
    //
    var firstName by remember { mutableStateOf(person.firstName) }
    var lastName by remember { mutableStateOf(person.lastName) }
    // Starts false, so the form is saveable until the first check finishes after composition.
    var duplicate by remember { mutableStateOf(false) }

    // Re-check for duplicates whenever the name changes
    LaunchedEffect(firstName, lastName) {
        // The check reads the person itself, not firstName/lastName; those states only key the
        // effect, so the field callbacks must write the typed value into person before or along
        // with updating the state, or the check sees stale names.
        duplicate = exists(person)
        if (duplicate) {
            val message = ctx.getString(R.string.error_duplicate)
            // Indefinite so the duplicate warning stays until a later check clears it; the else
            // branch is what removes it once the name is unique again.
            context.showSnackbar(message, duration = SnackbarDuration.Indefinite)
        } else {
            context.hideSnackbar()
        }
    }
    context.EntityColumnForm(
        entity = person,
        isDuplicate = duplicate,
        isDeletable = isDeletable,
        onSave = onSave,
        onDelete = onDelete
    ) {
        NameFormField(R.string.person_firstname, person::firstName) { firstName = it }
        // Only the last name is required; the first name may stay empty.
        NameFormField(R.string.person_lastname, person::lastName, validation = Validations.REQUIRED) { lastName = it }
        OptionalEmailFormField(R.string.email, person::email)
        // The pair converts between the stored RealmInstant and the Date used by the picker, first
        // for reading and second for writing.
        DatePickerFormField(
            R.string.person_birthday,
            person::birthday,
            { it: RealmInstant -> it.toDate() } to { it: Date -> it.toRealmInstant() })
    }
}

@Composable
@Preview(name = "Basic Person Form", group = "PersonForms", widthDp = 320, heightDp = 480)
private fun PersonFormPreview() {
    MaterialTheme {
        PersonForm(
            context = previewScreenContext(),
            person = Person().apply { firstName = "John" },
            list = listOf(),
            isDeletable = false,
            exists = { false },
            onSave = {},
            onDelete = {}
        )
    }
}

@Composable
@Preview(name = "Empty Person Form", group = "PersonForms", widthDp = 320, heightDp = 480)
private fun PersonEmptyFormPreview() {
    MaterialTheme {
        PersonForm(
            context = previewScreenContext(),
            person = Person(),
            list = listOf(),
            isDeletable = false,
            exists = { false },
            onSave = {},
            onDelete = {}
        )
    }
}
