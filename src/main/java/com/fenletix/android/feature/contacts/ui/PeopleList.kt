/*
 * Composables that show people in groups, with search, multi-select merging, deletion and import
 * of phone contacts. The navigating overload opens the person detail for a new or selected person
 * and passes its grouping hooks on to the view-model-backed overload. That overload forwards the
 * search query and grouping hooks to PeopleListViewModel and collects its grouped items. It also
 * appends a contacts group read from the phone, and routes merge, import and delete through
 * ProgressViewModel.execute. The private overload renders the final holder list through
 * EntityListWrapper and decides per click whether a person is opened or offered for import.
 */
package com.fenletix.android.feature.contacts.ui

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MergeType
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.feature.contacts.R
import com.fenletix.android.feature.contacts.realm.Person
import com.fenletix.android.feature.contacts.support.fetchContacts
import com.fenletix.android.persistence.toUUID
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.lists.ExpandableState
import com.fenletix.android.ui.compose.lists.GroupedHolder
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.SearchMenuItem
import com.fenletix.android.ui.compose.main.SearchViewModel
import com.fenletix.android.ui.compose.main.Title
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.model.FabProperties
import com.fenletix.android.ui.entity.EntityListWrapper
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmInstant

/**
 * List of people navigating to the person detail when adding or selecting a person.
 */
@Composable
fun ScreenContext.PeopleList(
    groups: List<Any> = listOf(R.string.group_all),
    childrenGetter: (RealmResults<Person>, Any, List<Any>) -> List<Person> = { entities, _, _ -> entities },
    groupNameGetter: (Any) -> String = { it.toString() },
    groupColorGetter: (Context, Any) -> Pair<String, String?> = { _, _ -> "" to null },
) {
    // Only navigation is decided here: a new person opens an empty PersonReference, a selected one
    // opens a reference built from that person. The title, highlight and view models keep their
    // defaults.
    PeopleList(
        groups = groups,
        childrenGetter = childrenGetter,
        groupNameGetter = groupNameGetter,
        groupColorGetter = groupColorGetter,
        onAdd = { navController.navigate(PersonReference()) },
        onSelect = { person -> navController.navigate(PersonReference(person)) }
    )
}

/**
 * Grouped list of people with search, merging and contact import.
 */
@Composable
fun ScreenContext.PeopleList(
    title: String? = null,
    groups: List<Any> = listOf(R.string.group_all),
    childrenGetter: (RealmResults<Person>, Any, List<Any>) -> List<Person> = { entities, _, _ -> entities },
    groupNameGetter: (Any) -> String = { it.toString() },
    groupColorGetter: (Context, Any) -> Pair<String, String?> = { _, _ -> "" to null },
    onAdd: (() -> Unit)? = null,
    onSelect: (Person) -> Unit,
    highlighted: Person? = null,
    model: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    searchViewModel: SearchViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    viewModel: PeopleListViewModel = hiltViewModel(),
) {
    // List of entities to merge
    var entitiesToMerge by remember { mutableStateOf(emptyList<Person>()) }

    // Set groups, children getter and query
    viewModel.groups = groups
    // Both assignments run on every recomposition, so the view model always uses the groups and
    // getter of the latest call.
    viewModel.childrenGetter = childrenGetter
    val query = searchViewModel.query.collectAsState()
    // Keyed on the query text, so the effect restarts only when the text changes. Setting the same
    // query again does not call the view model.
    LaunchedEffect(query.value) {
        viewModel.setSearchQuery(query.value)
    }

    // Grouped items
    val groupedItems = viewModel.groupedItems.collectAsState()

    // Merge dialog
    val entityMergeDialogVisible = rememberConfirmationDialog(
        question = pluralStringResource(
            id = R.plurals.merge_question_long,
            count = entitiesToMerge.size,
            formatArgs = *arrayOf(entitiesToMerge.size)
        ),
        title = stringResource(id = R.string.merge_question_short),
        icon = Icons.AutoMirrored.Filled.MergeType,
    ) {
        // Merging goes through the progress view model, so it runs there and not in the
        // composable. It acts on the selection held when the dialog is confirmed.
        model.execute {
            viewModel.mergeEntities(entitiesToMerge)
        }
    }

    // A null title falls back to the generic people string.
    Title(title = title ?: stringResource(id = R.string.people))
    // Search is offered only while nothing is selected for merging, so it cannot change the list
    // during a selection.
    SearchMenuItem { entitiesToMerge.isEmpty() }
    // The merge action appears only with two or more selected people, because merging a single
    // entry has no effect.
    MenuItem(
        item = MenuItem(
            20,
            icon = Icons.AutoMirrored.Filled.MergeType,
            titleId = R.string.merge,
            showAsAction = true,
            condition = { entitiesToMerge.size > 1 },
            action = { entityMergeDialogVisible.value = true }))

    // Ask for the contacts read permission; the phone's contacts not yet linked to a person are
    // read again when the people change or the permission is granted, and listed for import
    val ctx = LocalContext.current
    // This starts as false, and rememberRequestContactsReadPermissions updates it with the result.
    var contactsGranted by remember { mutableStateOf(false) }
    rememberRequestContactsReadPermissions { contactsGranted = it }
    var contacts: List<Person> by remember { mutableStateOf(listOf()) }
    // Keyed on both the grouped items and the grant state. A new list or a granted permission
    // cancels the running fetch and starts it again.
    LaunchedEffect(groupedItems.value, contactsGranted) {
        // Header holders have a null item, and people whose contactId is missing or not numeric
        // yield null from toIntOrNull. Both are dropped by mapNotNull before the ids reach
        // fetchContacts.
        contacts = ctx.fetchContacts(groupedItems.value.orEmpty().mapNotNull { it.item?.contactId?.toIntOrNull() })
    }

    // Nothing is shown until the view model has produced grouped items. When contacts were found,
    // a contacts header is appended after the existing groups, followed by the contacts. Its index
    // is the number of headers already present: with "all" and "other" headers at 0 and 1, the
    // contacts header gets 2. The contacts themselves are numbered from 0 within their group.
    groupedItems.value?.also { list ->
        PeopleList(
            context = this,
            list = list + contacts.takeIf { it.isNotEmpty() }?.let { foundContacts ->
                listOf(GroupedHolder<Any, Person>(R.string.group_contacts, index = list.count { it.item == null })) +
                    foundContacts.mapIndexed { index, person -> GroupedHolder<Any, Person>(R.string.group_contacts, person, index) }
            }.orEmpty(),
            groupNameGetter = groupNameGetter,
            groupColorGetter = groupColorGetter,
            onAdd = onAdd,
            setEntitiesToMerge = { entitiesToMerge = it },
            onEntityClick = onSelect,
            highlighted = highlighted,
            onEntityImport = { model.execute { viewModel.importContact(it) } },
            onDelete = { model.execute { viewModel.delete(it) } }
        )
    }
}

/**
 * The preview builds holders by hand, so it needs no view models and no contacts permission.
 */
@Preview("PeopleList")
@Composable
private fun PeopleListPreview() {
    // Headers are indexed by group order, so "other" gets 0 and "all" gets 1. Alice and Bob have
    // empty last names, so "other" lists only Charlie and John, at positions 0 and 1. "All" lists
    // all four people at positions 0 to 3.
    val groups = listOf(R.string.preferences_category_other, R.string.group_all)
    val people = listOf(
        Person(firstName = "Alice", lastName = ""),
        Person(firstName = "Bob", lastName = ""),
        Person(firstName = "Charlie", lastName = "Chaplin", email = "charlie@example.com"),
        Person(firstName = "John", lastName = "Doe",
            email = "john.doe@example.com")
    )
    // Each group starts with its header, people without a last name are left out of the "other" group
    val items = groups.flatMapIndexed { index, group ->
        listOf(GroupedHolder<Any, Person>(group, index = index)) + people
            .filter { group != R.string.preferences_category_other || it.lastName != "" }
            .mapIndexed { position, person -> GroupedHolder<Any, Person>(group, person, position) }
    }

    // No setEntitiesToMerge is passed, so the preview list cannot be selected.
    MaterialTheme {
        PeopleList(
            context = previewScreenContext(),
            list = items,
            groupNameGetter = { it.toString() },
            groupColorGetter = { context, stringId -> context.getString(stringId as Int) to null },
            onAdd = {},
            onEntityClick = {},
            onEntityImport = {},
            onDelete = {}
        )
    }
}

/**
 * The contacts group is titled with its plain string and no colour; any other group goes through
 * groupColorGetter, and a null group is passed to it as Unit. Item keys come from each person's
 * originId as a UUID string. A click on a phone contact stores that person in the import dialog
 * state, and confirming passes it to onEntityImport; any other click goes to onEntityClick.
 * Selection is enabled only when setEntitiesToMerge is given. The add button and its handler exist
 * only when onAdd is given. A highlighted person is pinned under a Unit group with index -1.
 */
@Composable
private fun PeopleList(
    context: ScreenContext,
    list: List<GroupedHolder<Any, Person>>,
    groupNameGetter: (Any) -> String,
    groupColorGetter: (Context, Any) -> Pair<String, String?>,
    onAdd: (() -> Unit)? = null,
    setEntitiesToMerge: ((List<Person>) -> Unit)? = null,
    onEntityClick: (Person) -> Unit,
    highlighted: Person? = null,
    onEntityImport: (Person) -> Unit,
    onDelete: (List<Person>) -> Unit
) {
    // Contacts import
    val contactsImportDialogVisible = rememberConfirmationDialog(
        icon = Icons.Default.Person,
        title = stringResource(id = R.string.contacts_import_title),
        question = stringResource(id = R.string.contacts_import_message),
    ) { entity: Person -> onEntityImport(entity) }

    // Show the children
    context.EntityListWrapper(
        key = "PEOPLE_LIST",
        items = list,
        groupKeyGetter = groupNameGetter,
        groupTitle = { c, group ->
            if (group == R.string.group_contacts) c.getString(R.string.group_contacts) to null
            else groupColorGetter(c, group ?: Unit)
        },
        itemKeyGetter = { it.originId.toUUID().toString() },
        onItemClick = { entity ->
            if (entity.isContact) contactsImportDialogVisible.value = entity
            else onEntityClick(entity)
        },
        expandableState = ExpandableState.FIRST_EXPANDED,
        isSelectable = { setEntitiesToMerge != null },
        onSelectionChanged = setEntitiesToMerge,
        fabs = if (onAdd != null) listOf(FabProperties.Add) else emptyList(),
        fabConfigurator = onAdd?.let { { _: FabProperties -> it.invoke() } },
        pinnedHolder = highlighted?.let { GroupedHolder(Unit, it, -1) },
        onDelete = onDelete,
    ) { _, person -> PersonListItem(person) }
}
