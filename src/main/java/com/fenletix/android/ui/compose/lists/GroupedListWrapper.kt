/*
 * Renders a list of holders that pair a group with an optional item, turning holders with a null
 * item into group headers and the rest into rows on top of ListWrapper. The title-based overload
 * builds a header composable from groupTitle and delegates to the groupGetter overload. That
 * overload derives the distinct groups, decides whether there is a single group, and keeps a
 * per-group expanded map. The map is filled from stored state or an expandable default, filters
 * which holders are visible, and is flipped by header clicks. It is written back to the
 * preferences DataStore as a "key=true|key=false" string under a name built from the list key.
 */
package com.fenletix.android.ui.compose.lists

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.fenletix.android.support.dataStore
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.model.FabProperties
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Preview with two headers and two items under each; NON_EXPANDABLE lets every item through and
 * two headers make the list non-single, so all six holders are visible. Every group has id 0, so
 * rows are told apart only by their name-based keys.
 */
@Preview(showBackground = true)
@Composable
fun GroupedListWrapperPreview() {
    MaterialTheme {
        with(previewScreenContext()) {
            GroupedListWrapper<Entry, Entry>(
                key = "test2",
                items = listOf(
                    GroupedHolder(
                        group = Entry(
                            id = 0,
                            name = "Group A",
                            description = "Description of group A"
                        ), item = null
                    ),
                    GroupedHolder(
                        group = Entry(
                            id = 0,
                            name = "Group B",
                            description = "Description of group B"
                        ), item = null
                    ),
                    GroupedHolder(
                        group = Entry(
                            id = 0,
                            name = "Group A",
                            description = "Description of group A"
                        ), item = Entry(id = 1, name = "Item A", description = "Description of item A")
                    ),
                    GroupedHolder(
                        group = Entry(
                            id = 0,
                            name = "Group A",
                            description = "Description of group A"
                        ), item = Entry(id = 2, name = "Item B", description = "Description of item B")
                    ),
                    GroupedHolder(
                        group = Entry(
                            id = 0,
                            name = "Group B",
                            description = "Description of group B"
                        ), item = Entry(id = 3, name = "Item C", description = "Description of item C")
                    ),
                    GroupedHolder(
                        group = Entry(
                            id = 0,
                            name = "Group B",
                            description = "Description of group B"
                        ), item = Entry(id = 4, name = "Item D", description = "Description of item D")
                    ),
                ),
                groupTitle = { _, group -> group.name to group.description },
                groupKeyGetter = { group -> group.name.ifBlank { "empty" } },
                itemKeyGetter = { item -> item.id.toString() },
                itemGetter = { index, item ->
                    ElevatedCard(modifier = Modifier
                        .listContextItemModifier(
                            listContext = this,
                            index = index,
                            padded = true
                        )
                        .fillMaxWidth()) {
                        // The chained paddings add up: 1 dp on every side plus 4 dp horizontally
                        // gives 5 dp left and right and 1 dp top and bottom.
                        Row(modifier = Modifier
                            .padding(1.dp)
                            .padding(horizontal = 4.dp)
                            .fillMaxWidth()) {
                            Text(
                                text = "${item.id}",
                                modifier = Modifier.padding(end = 8.dp),
                                fontStyle = FontStyle.Italic
                            )
                            Text(text = item.name)
                        }
                        Row(modifier = Modifier
                            .padding(1.dp)
                            .padding(horizontal = 4.dp)
                            .fillMaxWidth()) {
                            Text(text = item.description)
                        }

                    }
                },
                expandable = ExpandableState.NON_EXPANDABLE,
            )
        }
    }
}

/**
 * Adapts a title lambda into a groupGetter and forwards every other argument unchanged; the
 * default loader and saver are built here, so they use this call's key, items and groupKeyGetter.
 */
@Composable
fun <Group, Item> ScreenContext.GroupedListWrapper(
	key: String,
	items: List<GroupedHolder<Group, Item>>,
	groupTitle: (Context, Group) -> Pair<String, String?>,
	groupKeyGetter: (Group) -> String,
	itemKeyGetter: (Item) -> String,
	itemContentType: (Item) -> Any? = { item -> item },
	itemClick: ((Item?) -> Unit)? = null,
	selectedItem: GroupedHolder<Group, Item>? = null,
	groupClick: ((Group) -> Unit)? = null,
	groupContent: (@Composable () -> Unit)? = null,
	headerContent: (@Composable () -> Unit)? = null,
	footerContent: (@Composable () -> Unit)? = null,
	expandable: ExpandableState = ExpandableState.NON_EXPANDABLE,
	showSingleGroup: Boolean = false,
	selectable: Boolean = false,
	addFab: FabProperties = FabProperties.Add,
	deleteFab: FabProperties = FabProperties.Delete,
	showAdd: Boolean = true,
	showDelete: Boolean = true,
	itemSelected: (Item) -> Boolean = { false },
	itemSelectable: ((Item) -> Boolean)? = null,
	itemCallback: ((List<Item>) -> Unit)? = null,
	selectionCallback: ((() -> Unit) -> Unit)? = null,
	fabCallback: ((FabProperties) -> Unit)? = null,
    filteredCallback: ((List<Item>) -> Unit)? = null,
    pagedCallback: ((Int, Int) -> Unit)? = null,
	sortedCallback: ((List<Item>) -> Unit)? = null,
    fabPropertiesList: List<FabProperties> = emptyList(),
	expandedStateLoader: suspend (Context) -> List<Pair<Group, Boolean>>? = { context ->
		context.loadExpandedState(key) { groupKey ->
			items.find { holder -> groupKeyGetter(holder.group) == groupKey }?.group
		}
	},
	expandedStateSaver: suspend (Context, Map<Group, Boolean>) -> Unit = { context, state ->
		context.updateExpandableState(key, groupKeyGetter, state)
	},
	itemGetter: @Composable ListContext.(Int, Item) -> Unit,
)  {
	// Captured so groupTitle can be called with a Context inside the header lambda.
	val context = LocalContext.current
	// The header title pair is remembered per items list and group, so groupTitle runs again only
	// when either changes; a blank title reaches GroupItem as null while the subtitle is passed as
	// is.
	GroupedListWrapper(
		key = key,
		items = items,
		groupKeyGetter = groupKeyGetter,
		itemKeyGetter = itemKeyGetter,
		itemContentType = itemContentType,
		itemClick = itemClick,
		selectedItem = selectedItem,
		groupClick = groupClick,
		groupContent = groupContent,
		headerContent = headerContent,
		footerContent = footerContent,
		expandable = expandable,
		showSingleGroup = showSingleGroup,
		selectable = selectable,
		addFab = addFab,
		deleteFab = deleteFab,
		showAdd = showAdd,
		showDelete = showDelete,
		itemSelected = itemSelected,
		itemSelectable = itemSelectable,
		itemCallback = itemCallback,
		selectionCallback = selectionCallback,
		fabCallback = fabCallback,
        filteredCallback = filteredCallback,
        pagedCallback = pagedCallback,
		sortedCallback = sortedCallback,
        fabPropertiesList = fabPropertiesList,
		groupGetter = { _, group, expanded ->
			val titles by remember(items, group) { mutableStateOf(groupTitle(context, group)) }
			val (title, subtitle) = titles
			GroupItem(title.takeIf { it.isNotBlank() }, subtitle, expanded)
		},
		expandedStateLoader = expandedStateLoader,
		expandedStateSaver = expandedStateSaver,
		itemGetter = itemGetter,
	)
}

/**
 * expandable: FIRST_EXPANDED -> first group is expanded, LAST_EXPANDED -> last group is expanded
 */
@Composable
fun <Group, Item> ScreenContext.GroupedListWrapper(
	key: String,
	items: List<GroupedHolder<Group, Item>>,
	groupKeyGetter: (Group) -> String,
	itemKeyGetter: (Item) -> String,
	itemContentType: (Item) -> Any? = { item -> item },
	itemClick: ((Item?) -> Unit)? = null,
	selectedItem: GroupedHolder<Group, Item>? = null,
	groupClick: ((Group) -> Unit)? = null,
	groupContent: (@Composable () -> Unit)? = null,
	headerContent: (@Composable () -> Unit)? = null,
	footerContent: (@Composable () -> Unit)? = null,
	expandable: ExpandableState = ExpandableState.NON_EXPANDABLE,
	showSingleGroup: Boolean = false,
	selectable: Boolean = false,
	addFab: FabProperties = FabProperties.Add,
	deleteFab: FabProperties = FabProperties.Delete,
	showAdd: Boolean = true,
	showDelete: Boolean = true,
	itemSelected: (Item) -> Boolean = { false },
	itemSelectable: ((Item) -> Boolean)? = null,
	itemCallback: ((List<Item>) -> Unit)? = null,
	selectionCallback: ((() -> Unit) -> Unit)? = null,
	fabCallback: ((FabProperties) -> Unit)? = null,
    filteredCallback: ((List<Item>) -> Unit)? = null,
    pagedCallback: ((Int, Int) -> Unit)? = null,
	sortedCallback: ((List<Item>) -> Unit)? = null,
    fabPropertiesList: List<FabProperties> = emptyList(),
	groupGetter: @Composable ListContext.(Int, Group, Boolean?) -> Unit,
	expandedStateLoader: suspend (Context) -> List<Pair<Group, Boolean>>? = { context ->
		context.loadExpandedState(key) { groupKey ->
			items.find { holder -> groupKeyGetter(holder.group) == groupKey }?.group
		}
	},
	expandedStateSaver: suspend (Context, Map<Group, Boolean>) -> Unit = { context, state ->
		context.updateExpandableState(key, groupKeyGetter, state)
	},
	itemGetter: @Composable ListContext.(Int, Item) -> Unit,
)  {
    // Held for the loader and saver, which read and write the DataStore through this Context.
    val context = LocalContext.current
    // Scope tied to this composition, used to save state after a header click without blocking the
    // click handler.
    val coroutineScope = rememberCoroutineScope()

    //Grouping
    val groups by remember(items) {
        // Distinct groups in first-seen order: HashSet.add returns false for a group already seen,
        // so each later duplicate is filtered out. For the first preview the six holders yield
        // [Group A, Group B], compared by the groups' own equality.
        derivedStateOf {
                HashSet<Group?>().let { set ->
                    items.filter { item -> set.add(item.group) }.map { item -> item.group }
                }
        }
    }

    //Single group when at most one group header (holder without an item) is present
    val single by remember(items) {
        // Counts header holders only. Two headers give false; the second preview, with one blank
        // header and four items, gives true, and a list with no headers is also single.
        derivedStateOf { items.filter { item -> item.item == null }.size <= 1 }
    }

    // Remembered without keys, so entries outlive changes to items; reads of this snapshot map
    // inside derivedStateOf make the visible list and header flags recompute when a group is
    // flipped.
    val expandedState: SnapshotStateMap<Group, Boolean> = remember { mutableStateMapOf() }

    /**
     * Load expanded state every time the groups change, falling back to the expandable default
     */
    LaunchedEffect(groups, single) {
        // A non-null loader result always wins, even an empty list; the expandable default below
        // is used only when the loader returns null. The effect restarts whenever the distinct
        // groups or the single flag change.
        val state = expandedStateLoader(context)
            ?: when (expandable) {
                ExpandableState.NON_EXPANDABLE -> emptyList()
                ExpandableState.EXPANDED -> groups.map { it to true }
                // Collapsed groups still open when there is only one header, since each maps to
                // the single flag.
                ExpandableState.COLLAPSED -> groups.map { it to single }
                // For groups [A, B, C] this gives A=true, B=false, C=false; LAST_EXPANDED reverses
                // first, so C gets index 0 and is the only true entry.
                ExpandableState.FIRST_EXPANDED -> groups.mapIndexed { index, group -> group to (index == 0) }
                ExpandableState.LAST_EXPANDED -> groups.reversed()
                    .mapIndexed { index, group -> group to (index == 0) }
            }
        // putAll merges rather than replaces, so groups absent from the new state keep their
        // previous flag.
        expandedState.putAll(state)
    }

    /**
     * Save expanded state if there is any
     */
    LaunchedEffect(expandedState) {
        // The key is the remembered map instance, which does not change, so this effect launches
        // once on entering composition and saves only if the map already holds entries when it
        // runs.
        if (expandedState.isNotEmpty()) {
            expandedStateSaver(context, expandedState)
        }
    }

    //Items visible with the current expanded state
    val itemsList by remember(items, single, expandable, showSingleGroup) {
        // A header shows if showSingleGroup is set or there are several headers; an item shows if
        // the list is single, the list is NON_EXPANDABLE, or its group is marked true. In the
        // second preview single is true and showSingleGroup false, so the blank header is hidden
        // and the four items show without a header.
        derivedStateOf {
            items.filter { (group, item) ->
                (item == null && showSingleGroup)
                    || (item == null && !single)
                    || (item != null && single)
                    || (item != null && expandable == ExpandableState.NON_EXPANDABLE)
                    || (item != null && expandedState[group] == true)
            }
        }
    }

    // Row key: the group key alone for a header, group key and item key joined by '/' for an item,
    // e.g. "Group A/1"; the second preview's blank group name becomes "empty" through its
    // groupKeyGetter.
    val holderKey = { (group, item): GroupedHolder<Group, Item> ->
        listOfNotNull(groupKeyGetter(group), item?.let(itemKeyGetter)).joinToString("/")
    }
    // Keyed on the visible list, so any change to it disposes and recreates the ListWrapper
    // subtree together with its remembered state.
    androidx.compose.runtime.key(itemsList) {
        // Headers are never selectable: for an item, itemSelectable decides when given, else any
        // item is. The selection, delete and reorder callbacks receive only items, with header
        // holders dropped by mapNotNull. The selected list holds the keys of visible items for
        // which itemSelected is true.
        ListWrapper(
            items = itemsList,
            keyGetter = holderKey,
            label = key,
            contentType = { (group, item) ->
                if (item != null) itemContentType(item) else group?.let { it::class }
            },
            onClick = { holder: GroupedHolder<Group, Item>? ->
                if (holder != null) {
                    val (group, item) = holder
                    // A header click flips its flag, treating a missing entry as false so the
                    // first click expands; the map is then saved in the background and groupClick
                    // is told. An item click goes only to itemClick.
                    if (item == null) {
                        expandedState[group] = !(expandedState[group] ?: false)
                        coroutineScope.launch { expandedStateSaver(context, expandedState) }
                        groupClick?.invoke(group)
                    } else {
                        itemClick?.invoke(item)
                    }
                } else {
                    // A null holder reaches itemClick as a null item.
                    itemClick?.invoke(null)
                }
            },
            item = selectedItem,
            top = groupContent,
            header = headerContent,
            bottom = footerContent,
            addProperties = addFab,
            deleteProperties = deleteFab,
            fabAddEnabled = showAdd,
            fabDeleteEnabled = showDelete,
            selected = itemsList.filter { (_, item) -> item != null && itemSelected(item) }.map(holderKey),
            isSelectable = { (_, item) ->
                selectable && if (itemSelectable != null && item != null) itemSelectable(item) else item != null
            },
            onSelectionChanged = itemCallback?.let { callback ->
                { holders: List<GroupedHolder<Group, Item>> -> callback(holders.mapNotNull { it.item }) }
            },
            onRefresh = selectionCallback,
            onAdd = fabCallback,
            onDelete = filteredCallback?.let { callback ->
                { holders: List<GroupedHolder<Group, Item>> -> callback(holders.mapNotNull { it.item }) }
            },
            onMove = pagedCallback,
            onOrderChanged = { holders: List<GroupedHolder<Group, Item>> ->
                if (sortedCallback != null) sortedCallback(holders.mapNotNull { it.item })
            },
            fabMenuItems = fabPropertiesList,
            itemGetter = { listContext, _, (group, item, index) ->
                if (item == null) {
                    // Null tells the header the list is not expandable; otherwise it reflects the
                    // map and updates as the map changes. The index handed to both getters is the
                    // holder's third component, not ListWrapper's position, which is ignored.
                    val expanded by remember(items, group) {
                        derivedStateOf {
                            if (expandable == ExpandableState.NON_EXPANDABLE) null
                            else expandedState[group] == true
                        }
                    }
                    listContext.groupGetter(index, group, expanded)
                } else {
                    listContext.itemGetter(index, item)
                }
            },
        )
    }
}

/**
 * Reads the current stored string once via firstOrNull and parses "key=bool" entries joined by
 * '|'. Returns null when nothing is stored, which sends the caller to its default; a stored string
 * whose keys match no group gives an empty list instead.
 */
private suspend fun <Group> Context.loadExpandedState(name: String, groupGetter: (String) -> Group?): List<Pair<Group, Boolean>>? {
    // The preference name carries the list key, so lists with different keys keep separate state;
    // updateExpandableState builds the same name.
    val expandedGroupsPreferenceName = stringPreferencesKey("GROUP_EXPANDED_$name")
    return dataStore.data
        .map {
            it[expandedGroupsPreferenceName]
        }
        .map { value ->
            value?.split("|")
                ?.mapNotNull { entry ->
                    val (key, boolean) = entry.split("=", limit = 2).takeIf { it.size == 2 } ?: return@mapNotNull null
                    // Entries are split at the first '=' and ones without '=' are dropped;
                    // toBoolean yields true only for "true" ignoring case, and keys whose group
                    // lookup returns null are skipped, e.g. "Group A=true|Old=false" gives only
                    // Group A to true when no group has key Old.
                    groupGetter(key)?.let { it to boolean.toBoolean() }
                }
        }
        .firstOrNull()
}

/**
 * Writes the whole map as one string, replacing what was stored, e.g. {A: true, B: false} becomes
 * "A=true|B=false"; group keys are written unescaped, so reading them back needs keys free of '|'
 * and '='.
 */
suspend fun <Group> Context.updateExpandableState(
    name: String,
    keyGetter: (Group) -> String,
    expandedState: Map<Group, Boolean>,
) {
    val expandedGroupsPreferenceName = stringPreferencesKey("GROUP_EXPANDED_$name")
    // edit applies the update as one transaction on the DataStore and suspends until it is
    // written.
    dataStore.edit { data ->
        data[expandedGroupsPreferenceName] =
            expandedState.map { (key, value) -> keyGetter(key) to value }
                .joinToString("|") { (key, value) -> "$key=$value" }
    }
}

/**
 * Preview with four items in two groups and a single blank-named header; with one header the list
 * counts as single, so all items show and the header itself is hidden.
 */
@Preview(showBackground = true)
@Composable
fun GroupedListWrapperWithSingleEmptyGroupPreview() {
	MaterialTheme {
		with(previewScreenContext()) {
			GroupedListWrapper<Entry, Entry>(
				key = "test2",
				items = listOf(
					GroupedHolder(
						group = Entry(
							id = 0,
							name = "Group A",
							description = "Description of group A"
						), item = Entry(id = 1, name = "Item A", description = "Description of item A")
					),
					GroupedHolder(
						group = Entry(
							id = 0,
							name = "Group A",
							description = "Description of group A"
						), item = Entry(id = 2, name = "Item B", description = "Description of item B")
					),
					GroupedHolder(
						group = Entry(
							id = 0,
							name = "Group B",
							description = "Description of group B"
						), item = Entry(id = 3, name = "Item C", description = "Description of item C")
					),
					GroupedHolder(
						group = Entry(
							id = 0,
							name = "Group B",
							description = "Description of group B"
						), item = Entry(id = 4, name = "Item D", description = "Description of item D")
					),

					GroupedHolder(group = Entry(id = 0, name = "", description = ""), item = null),
				),
				groupTitle = { _, group -> group.name to group.description },
				groupKeyGetter = { group -> group.name.ifBlank { "empty" } },
				itemKeyGetter = { item -> item.id.toString() },
				itemGetter = { index, item ->
					ElevatedCard(modifier = Modifier
						.listContextItemModifier(
							listContext = this,
							index = index,
							padded = true
						)
						.fillMaxWidth()) {
						Row(modifier = Modifier
							.padding(1.dp)
							.padding(horizontal = 4.dp)
							.fillMaxWidth()) {
							Text(
								text = "${item.id}",
								modifier = Modifier.padding(end = 8.dp),
								fontStyle = FontStyle.Italic
							)
							Text(text = item.name)
						}
						Row(modifier = Modifier
							.padding(1.dp)
							.padding(horizontal = 4.dp)
							.fillMaxWidth()) {
							Text(text = item.description)
						}

					}
				},
				expandable = ExpandableState.EXPANDED,
			)
		}
	}
}
