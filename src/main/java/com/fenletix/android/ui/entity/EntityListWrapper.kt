/*
 * Adapts entity lists to GroupedListWrapper through three overloads that mostly rename and forward
 * their parameters. The flat overload wraps each item in a GroupedHolder with a null group and
 * forwards to the grouped overload that takes groupTitle. The two grouped overloads call
 * GroupedListWrapper directly. Deletion takes two steps: the filteredCallback handed to
 * GroupedListWrapper stores a non-empty list in the state from rememberDeleteDialog, and that
 * dialog's confirm action passes the list to onDelete.
 */
package com.fenletix.android.ui.entity

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.ui.compose.R
import com.fenletix.android.ui.compose.dialogs.rememberConfirmationDialog
import com.fenletix.android.ui.compose.lists.ExpandableState
import com.fenletix.android.ui.compose.lists.GroupedHolder
import com.fenletix.android.ui.compose.lists.GroupedListWrapper
import com.fenletix.android.ui.compose.lists.ListContext
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.model.FabProperties

/**
 * Flat overload: items [a, b, c] become holders (null, a, 0), (null, b, 1) and (null, c, 2). Every
 * holder gets the same constant group key and a blank title with no subtitle. Expansion is forced
 * to NON_EXPANDABLE, and no group click handler is passed.
 */
@Composable
fun <Item> ScreenContext.EntityListWrapper(
	key: String,
	keyGetter: (Item) -> String,
	itemValue: (Item) -> Any? = { null },
	items: List<Item>,
	showGroups: Boolean = false,
	headerContent: @Composable (() -> Unit)? = null,
	footerContent: @Composable (() -> Unit)? = null,
	emptyContent: @Composable (() -> Unit)? = null,
	showTitles: Boolean = true,
	showSearch: Boolean = true,
	fabs: List<FabProperties> = emptyList(),
	isSelectable: (Item) -> Boolean = { false },
	isDismissible: ((Item) -> Boolean)? = null,
	onSelectionChanged: ((List<Item>) -> Unit)? = null,
	fabAction: ((() -> Unit) -> Unit)? = null,
	fabConfigurator: ((FabProperties) -> Unit)? = null,
	onItemClick: (Item) -> Unit = { },
	pinnedItem: Item? = null,
	onMove: ((Int, Int) -> Unit)? = null,
	onReorder: ((List<Item>) -> Unit)? = null,
	onDelete: ((List<Item>) -> Unit)? = null,
	itemGetter: @Composable ListContext.(groupIndex: Int, item: Item) -> Unit
) {
	// Flat list: every item is wrapped into a holder without a group
	val groups = items.mapIndexed { index, item -> GroupedHolder<Nothing?, Item>(null, item, index) }
	// Index -1 lies outside the positions 0 until items.size given above, so the pinned holder's
	// index never equals that of a listed item.
	val pinnedHolder = pinnedItem?.let { GroupedHolder<Nothing?, Item>(null, it, -1) }
	// Passing groupTitle and no groupGetter resolves this call to the grouped overload below that
	// supports pinning, moving and reordering.
	EntityListWrapper(
		key = key,
		groupKeyGetter = { "" },
		itemKeyGetter = keyGetter,
		itemValue = itemValue,
		itemGetter = itemGetter,
		groupTitle = { _, _ -> "" to null },
		items = groups,
		showGroups = showGroups,
		headerContent = headerContent,
		footerContent = footerContent,
		emptyContent = emptyContent,
		expandableState = ExpandableState.NON_EXPANDABLE,
		showTitles = showTitles,
		showSearch = showSearch,
		fabs = fabs,
		isSelectable = isSelectable,
		isDismissible = isDismissible,
		onSelectionChanged = onSelectionChanged,
		fabAction = fabAction,
		fabConfigurator = fabConfigurator,
		onItemClick = onItemClick,
		pinnedHolder = pinnedHolder,
		onMove = onMove,
		onReorder = onReorder,
		onDelete = onDelete
	)
}

/**
 * Grouped overload with per-item selectability, a pinned holder shown as the selected item, and
 * optional move, reorder and delete handlers. Selection is always enabled here, and isSelectable
 * decides it for each item.
 */
@Composable
fun <Group, Item> ScreenContext.EntityListWrapper(
	key: String,
	groupKeyGetter: (Group) -> String,
	itemKeyGetter: (Item) -> String,
	itemValue: (Item) -> Any? = { null },
	items: List<GroupedHolder<Group, Item>>,
	groupTitle: (Context, Group?) -> Pair<String, String?>,
	showGroups: Boolean = false,
	headerContent: @Composable (() -> Unit)? = null,
	footerContent: @Composable (() -> Unit)? = null,
	emptyContent: @Composable (() -> Unit)? = null,
	expandableState: ExpandableState = ExpandableState.NON_EXPANDABLE,
	showTitles: Boolean = true,
	showSearch: Boolean = true,
	fabs: List<FabProperties> = emptyList(),
	isSelectable: (Item) -> Boolean = { false },
	isDismissible: ((Item) -> Boolean)? = null,
	onSelectionChanged: ((List<Item>) -> Unit)? = null,
	fabAction: ((() -> Unit) -> Unit)? = null,
	fabConfigurator: ((FabProperties) -> Unit)? = null,
	onItemClick: (Item) -> Unit = { },
	pinnedHolder: GroupedHolder<Group, Item>? = null,
	onGroupClick: ((Group) -> Unit)? = null,
	onMove: ((Int, Int) -> Unit)? = null,
	onReorder: ((List<Item>) -> Unit)? = null,
	onDelete: ((List<Item>) -> Unit)? = null,
	itemGetter: @Composable ListContext.(groupIndex: Int, item: Item) -> Unit
) {
	// The dialog state is created even when onDelete is null. In that case filteredCallback below
	// is null, so nothing sets this state.
	val deleteState = rememberDeleteDialog<Item> { onDelete?.invoke(it) }

	// Mapping of names: onSelectionChanged goes to itemCallback, fabAction to selectionCallback,
	// fabConfigurator to fabCallback, onMove to pagedCallback and onReorder to sortedCallback.
	// Null item clicks are dropped. emptyContent is passed only when items holds no holders, and a
	// pinned holder does not count toward that. With one holder, groupContent is null.
	GroupedListWrapper(
		key = key,
		items = items,
		groupTitle = groupTitle,
		groupKeyGetter = groupKeyGetter,
		itemKeyGetter = itemKeyGetter,
		itemClick = { it?.let(onItemClick) },
		selectedItem = pinnedHolder,
		groupClick = onGroupClick,
		itemGetter = itemGetter,
		headerContent = headerContent,
		footerContent = footerContent,
		groupContent = emptyContent.takeIf { items.isEmpty() },
		expandable = expandableState,
		showSingleGroup = showGroups,
		selectable = true,
		itemSelectable = isSelectable,
		itemCallback = onSelectionChanged,
		selectionCallback = fabAction,
		fabCallback = fabConfigurator,
		// Deleting is only offered when a delete handler is given; it asks for confirmation first
		filteredCallback = if (onDelete != null) {
			{ deleteState.value = it.takeIf { it.isNotEmpty() } }
		} else null,
		pagedCallback = onMove,
		sortedCallback = onReorder,
		fabPropertiesList = fabs
	)
}

/**
 * Overload with a custom composable group header and a required onDelete. It has no pinned item,
 * per-item selectability, or move and reorder handlers, and onItemClick may be null so that clicks
 * are ignored.
 */
@Composable
fun <Group, Item> ScreenContext.EntityListWrapper(
	key: String,
	groupKeyGetter: (Group) -> String,
	itemKeyGetter: (Item) -> String,
	items: List<GroupedHolder<Group, Item>>,
	showGroups: Boolean = false,
	headerContent: @Composable (() -> Unit)? = null,
	footerContent: @Composable (() -> Unit)? = null,
	emptyContent: @Composable (() -> Unit)? = null,
	expandableState: ExpandableState = ExpandableState.NON_EXPANDABLE,
	showTitles: Boolean = false,
	showSearch: Boolean = true,
	fabs: List<FabProperties> = emptyList(),
	onSelectionChanged: ((List<Item>) -> Unit)? = null,
	fabConfigurator: ((FabProperties) -> Unit)? = null,
	onItemClick: ((Item) -> Unit)? = null,
	onGroupClick: ((Group) -> Unit)? = null,
	onDelete: (List<Item>) -> Unit,
	groupGetter: @Composable ListContext.(groupIndex: Int, item: Group, isFirst: Boolean) -> Unit,
	itemGetter: @Composable ListContext.(groupIndex: Int, item: Item) -> Unit
) {
	// onDelete is non-null in this overload, so the delete flow is always wired.
	val deleteState = rememberDeleteDialog(onDelete = onDelete)

	// The header lambda receives the expanded flag as a nullable value. It maps null to false
	// before calling groupGetter. An empty filtered list resets the dialog state to null, so no
	// confirmation is shown for it.
	GroupedListWrapper(
		key = key,
		items = items,
		groupKeyGetter = groupKeyGetter,
		itemKeyGetter = itemKeyGetter,
		itemClick = { it?.let { onItemClick?.invoke(it) } },
		groupClick = onGroupClick,
		groupGetter = { index, group, expanded -> groupGetter(index, group, expanded == true) },
		itemGetter = itemGetter,
		headerContent = headerContent,
		footerContent = footerContent,
		groupContent = emptyContent.takeIf { items.isEmpty() },
		expandable = expandableState,
		showSingleGroup = showGroups,
		filteredCallback = { deleteState.value = it.takeIf { it.isNotEmpty() } },
		itemCallback = onSelectionChanged,
		fabCallback = fabConfigurator,
		fabPropertiesList = fabs
	)
}

/** Confirmation dialog state holding the items awaiting deletion; `null` keeps the dialog hidden. */
@Composable
private fun <Item> rememberDeleteDialog(
	onDelete: (List<Item>) -> Unit
): MutableState<List<Item>?> {
	val defaultConfirmMessage = stringResource(R.string.delete_question_short)
	// The list size serves as both the plural quantity and the format argument. For example, three
	// items select the plural form for 3 and insert 3 into the text. The lambda is composable, so
	// it resolves the resource for the list being confirmed.
	val confirmMessage: @Composable (List<Item>) -> String = { pluralStringResource(R.plurals.delete_question_long, it.size, it.size) }
	// Confirming passes the pending list unchanged to onDelete. The returned state is the one the
	// callers above write into.
	return rememberConfirmationDialog(
		question = confirmMessage,
		onConfirm = { onDelete(it) }
	)
}

@Preview
@Composable
fun EntityListWrapperPreview() {
	MaterialTheme { }
}
