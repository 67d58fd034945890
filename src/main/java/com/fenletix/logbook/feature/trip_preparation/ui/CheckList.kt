/*
 * Shows a trip preparation's check list in check-in or check-out mode. The public entry loads the
 * TripPreparation through the form view model, using the id in the reference. Once the entity has
 * an id, the middle overload fills a state list from the stored check list or from the default
 * items. It also builds callbacks that keep custom items in CheckListPreferences and save through
 * CheckListViewModel. The last overload draws the grouped rows and the item dialog, and writes
 * each checkbox change back onto its CheckListItem, so the list handed to save carries the flags.
 */
package com.fenletix.logbook.feature.trip_preparation.ui

import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.support.toUuidOrNull
import com.fenletix.android.ui.compose.FabWrapper
import com.fenletix.android.ui.compose.lists.toGroupedHolder
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.android.ui.compose.main.ProgressViewModel
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.model.FabProperties
import com.fenletix.android.ui.entity.EntityListWrapper
import com.fenletix.logbook.feature.trip_preparation.CheckListPreferences
import com.fenletix.logbook.feature.trip_preparation.R
import com.fenletix.logbook.feature.trip_preparation.model.CheckListCategory
import com.fenletix.logbook.feature.trip_preparation.model.CheckListItem
import com.fenletix.logbook.feature.trip_preparation.model.createCheckListItemList
import com.fenletix.logbook.feature.trip_preparation.realm.TripPreparation
import com.fenletix.logbook.feature.trip_preparation.realm.formatString
import com.fenletix.logbook.feature.trip_preparation.realm.parseCustomCheckList
import com.fenletix.logbook.feature.trip_preparation.realm.parsedCheckList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun ScreenContext.CheckList(
    reference: CheckListReference,
    model: TripPreparationFormViewModel = hiltViewModel()
) {
    // Keyed on the reference, so the entity is set again only when a different reference arrives.
    LaunchedEffect(reference) {
        model.setEntity(reference.tripPreparationId?.toUuidOrNull()) { TripPreparation() }
    }

    val preparation = model.entity.collectAsState().value
    // Nothing is drawn until the collected entity has an id, so the inner screen never gets a null
    // preparation.
    if (preparation?.id != null) CheckList(this, preparation)
}

@Composable
private fun CheckList(
    context: ScreenContext,
    preparation: TripPreparation,
    model: ProgressViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    viewModel: CheckListViewModel = hiltViewModel()
) {
    val androidContext = LocalContext.current
    // This single remembered instance is filled by the effect below, changed by the add and delete
    // callbacks, and passed to save.
    val list = remember { mutableStateListOf<CheckListItem>() }
    // A preparation with no tripOriginId is a check-in; any origin id makes it a check-out.
    val listType by remember(preparation) {
        derivedStateOf {
            if (preparation.tripOriginId == null) CheckListType.CHECK_IN else CheckListType.CHECK_OUT
        }
    }

    LaunchedEffect(preparation) {
        withContext(Dispatchers.IO) {
            // An empty parsed list becomes null so the elvis falls back to
            // createCheckListItemList; a preparation with no stored items therefore starts from
            // the default items.
            val items = preparation.parsedCheckList.ifEmpty {
                null
            } ?: androidContext.createCheckListItemList()

            // Check-out only lists the items that were checked in
            list.addAll(items.filter { listType == CheckListType.CHECK_IN || it.checkedIn })
        }
    }

    // A new item is appended to the shown list and to the custom items in preferences: the stored
    // string is parsed, the item is added and the result is formatted back. The work runs on IO
    // through the progress view model.
    val onToggle: (CheckListItem) -> Unit = { checkListItem ->
        model.execute(Dispatchers.IO) {
            list.add(checkListItem)
            CheckListPreferences.CustomCheckListItems.set(
                androidContext,
                CheckListPreferences.CustomCheckListItems.get(androidContext).parseCustomCheckList()
                    .toMutableList().also { it.add(checkListItem) }
                    .formatString()
            )
            list.sortedBy { it.name }
        }
    }

    val onDelete: (List<CheckListItem>) -> Unit = { deletedItems ->
        model.execute {
            // Only OTHER items are deleted; if a selection holds one OTHER item and one default
            // item, only the OTHER item leaves preferences and the list.
            val itemsToBeDeleted = deletedItems.filter { it.category == CheckListCategory.OTHER }
            withContext(Dispatchers.IO) {
                val stored = CheckListPreferences.CustomCheckListItems.get(androidContext)
                val ids = itemsToBeDeleted.map { it.id }
                CheckListPreferences.CustomCheckListItems.set(
                    androidContext,
                    stored.parseCustomCheckList().filter { ids.contains(it.id).not() }.formatString()
                )
                list.removeAll(itemsToBeDeleted)
            }
        }
    }

    val onSave: () -> Unit = {
        model.execute {
            // The list saved here is the same one whose items had their checked flags set by the
            // rows.
            viewModel.save(preparation, list)
        }
    }

    CheckList(context, list, listType, onToggle, onDelete, onSave)
}

@Composable
private fun CheckList(
    context: ScreenContext,
    list: List<CheckListItem>,
    type: CheckListType,
    onToggle: (CheckListItem) -> Unit,
    onDelete: (List<CheckListItem>) -> Unit,
    onSave: () -> Unit
) {
    val androidContext = LocalContext.current
    // Holds the item shown in the dialog and whether it is new; a null item means no dialog, and
    // both dismiss and confirm reset it to that.
    val modify = remember { mutableStateOf<Pair<CheckListItem?, Boolean>>(null to false) }
    modify.value.let { (item, toggle) ->
        if (item != null) {
            context.ChecklistItemDialog(item = item, isNew = toggle, onDismiss = {
                modify.value = null to false
            }) {
                // Only a new item, opened from the add FAB, goes through onToggle; confirming an
                // existing item just closes the dialog.
                if (toggle) {
                    onToggle(item)
                }

                modify.value = null to false
            }
        }
    }

    // derivedStateOf reads the state list, so the category grouping is rebuilt when items are
    // added or removed.
    val groupedItems by remember(list) { derivedStateOf { list.toGroupedHolder { it.category } } }

    // Saving on dispose stores the flags however the screen is left; after the save FAB, onSave
    // runs on the click and again here.
    DisposableEffect(Unit) {
        onDispose { onSave() }
    }

    FabWrapper(
        FabProperties.Save,
        {
            onSave()
            context.navController.navigateUp()
        }
    ) {
        context.EntityListWrapper(
            key = "CHECK_LIST",
            groupKeyGetter = { it.name },
            itemKeyGetter = { it.id },
            items = groupedItems,
            groupTitle = { _, value ->
                (value?.let { androidContext.getString(it.stringId) } ?: "") to null
            },
            fabs = if (type == CheckListType.CHECK_IN) listOf(FabProperties.Add) else emptyList(),
            fabConfigurator = {
                if (type == CheckListType.CHECK_IN) {
                    // A blank OTHER item opens as new, so confirming it adds a custom entry.
                    modify.value = CheckListItem(CheckListCategory.OTHER, "") to true
                }
            },
            onItemClick = { checkListItem ->
                if (type == CheckListType.CHECK_IN) {
                    // Existing items can only be opened for editing during check-in; check-out
                    // rows just toggle.
                    modify.value = checkListItem to false
                }
            },
            onDelete = onDelete,
        ) { _, item ->
            val state = remember {
                // The row state is seeded once from the flag that matches the list type: checkedIn
                // for check-in, checkedOut for check-out.
                mutableStateOf(
                    when (type) {
                        CheckListType.CHECK_IN -> item.checkedIn
                        CheckListType.CHECK_OUT -> item.checkedOut
                    }
                )
            }
            ListItem(
                modifier = Modifier.testTag("CHECK_ITEM_${item.id}"),
                title = item.name,
                indicator = item.pieces?.takeIf { it > 0 }?.let {
                    // A null or zero piece count shows no indicator; a count of 3 shows the plural
                    // text for 3.
                    pluralStringResource(R.plurals.pieces_no, it, it)
                },
                line1 = item.comment.takeIf { it.isNotBlank() },
                isChecked = state.value,
                onChecked = { checked ->
                    state.value = checked
                    when (type) {
                        // The flag is written straight onto the item object, so a later save sees
                        // it without copying state back.
                        CheckListType.CHECK_IN -> item.checkedIn = state.value
                        CheckListType.CHECK_OUT -> item.checkedOut = state.value
                    }
                }
            )
        }
    }
}

@Preview
@Composable
private fun CheckListPreview() {
    val androidContext = LocalContext.current
    // The preview shows the default item list in check-in mode with no-op callbacks.
    val checkList = androidContext.createCheckListItemList()
    MaterialTheme {
        val context = previewScreenContext()
        CheckList(
            context = context,
            list = checkList,
            type = CheckListType.CHECK_IN,
            onToggle = {},
            onDelete = {},
            onSave = {}
        )
    }
}
