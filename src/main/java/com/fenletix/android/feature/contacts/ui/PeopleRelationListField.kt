/*
 * Shows an editable list of people for one relation field, kept as a local copy that changes
 * through an add button and a confirmed delete. Each add or remove updates the local list, calls
 * onAdd or onRemove, and bumps a counter. The counter reruns the effect, which reports through
 * changedValue whether the current ids differ from the ones first passed in.
 */
package com.fenletix.android.feature.contacts.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.ui.compose.R
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.entity.RelationFormContent

@Composable
fun RelationFormContent.PeopleRelationListField(
    name: String,
    title: String,
    people: List<Person>,
    onAdd: (Person) -> Unit,
    onRemove: (Person) -> Unit
) {
    // Ids captured on first composition only; later values of people do not replace them, so they
    // stay the baseline for change detection.
    val prev = remember {
        mutableStateOf(people.map(Person::id))
    }
    // Local copy seeded once from people; later edits go here and decide what is displayed.
    val list = remember { mutableStateListOf(*people.toTypedArray()) }
    // Bumped on every add and remove so the effect reruns even when a remove followed by an add
    // leaves the size unchanged.
    val changeCount = remember { mutableIntStateOf(0) }

    // The field counts as changed when the current ids differ from the initial ones
    LaunchedEffect(list, list.size, changeCount.intValue) {
        val newIds = list.map(Person::id)
        // Compared as sets in both directions: a baseline of [1, 2] against a current [1, 3] has
        // equal size but lacks 2, so the field counts as changed, while [2, 1] counts as
        // unchanged.
        changedValue(name, prev.value.size != newIds.size || !newIds.containsAll(prev.value) || !prev.value.containsAll(newIds))
    }

    // Skips a person whose id is already listed, so choosing the same person twice neither adds a
    // second row nor calls onAdd again.
    val addItem: (Person) -> Unit = { item ->
        if (list.none { it.id == item.id }) {
            list.add(item)
            onAdd(item)
            changeCount.intValue++
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            title,
            modifier = Modifier.padding(end = 8.dp),
            style = MaterialTheme.typography.titleLarge,
        )
        // Stores a chooser entry under Person::class whose callback passes only Person results to
        // addItem; the safe cast drops any other type.
        FilledIconButton(
            onClick = { relationChooserFor[Person::class] = Triple(title, null) { (it as? Person)?.let { person -> addItem(person) } } },
            modifier = Modifier.testTag("FIELD_ADD_$name")
        ) {
            Icon(Icons.Default.Add, contentDescription = null)
        }
    }
    // The block receives the person to delete and mirrors addItem: it updates the local list,
    // notifies onRemove and bumps the counter.
    val askToDelete = rememberConfirmationDialog<Person>(
        title = stringResource(R.string.delete_question_short),
        question = pluralStringResource(R.plurals.delete_question_long, 1)
    ) {
        list.remove(it)
        onRemove(it)
        changeCount.intValue++
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("FIELD_LIST_$name"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Sorting by last name, then first name, changes only the display order; list itself keeps
        // insertion order.
        for (item in list.sortedWith(Comparator.comparing(Person::lastName).thenComparing(Person::firstName))) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { askToDelete.value = item },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The row click and the delete action both set askToDelete.value to this same
                // person.
                PersonListItem(
                    person = item,
                    action1 = Icons.Default.Delete to { askToDelete.value = item }
                )
            }
        }
    }
}
