package com.fenletix.android.ui.compose.lists

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.BackPressHandler
import com.fenletix.android.ui.compose.FabWrapper
import com.fenletix.android.ui.compose.R
import com.fenletix.android.ui.compose.main.MenuItem
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.android.ui.compose.main.Subtitle
import com.fenletix.android.ui.compose.main.previewScreenContext
import com.fenletix.android.ui.compose.model.FabProperties
import java.util.Collections
import kotlinx.coroutines.launch

/**
 * Wrapper for [LazyColumn] which implements some common widgets like an empty list placeholder, item reordering by
 * drag and drop, pull to refresh and multi-selection of list items with a floating action button. In addition to the
 * [itemGetter] which is required, optional [top], [bottom] and [header] content can be defined.
 *
 * @param T the type parameter for list content type
 * @receiver the screen context used for the menu items and the navigation
 * @param items a list of items displayed in the list
 * @param keyGetter provides a key for items in the [items] list, used for the [LazyColumn]'s item keys and the selection
 * @param label a label passed to the [FabWrapper]
 * @param contentType an optional content type for `items` call
 * @param selected holding the initially selected keys
 * @param onClick an action which is triggered when the user clicks/taps on a particular item in the list. On back
 * press it is called with [item] if that is not null, the remove menu item calls it with `null`.
 * @param item the currently selected item. If not null, the remove menu item is visible and back press calls
 * [onClick] with it, otherwise back press calls `navController.popBackStack()`.
 * @param top content above the list
 * @param bottom content below the list
 * @param header content placed at top of LazyColumn
 * @param reverseLayout whether the layout direction is Top to Bottom (false) or (Bottom to Top), see also
 * [LazyColumn]'s `reverseLayout`
 * @param addProperties [FabProperties] for the FAB when not in selection mode
 * @param deleteProperties [FabProperties] for the FAB in selection mode
 * @param fabAddEnabled whether the FAB is enabled when not in selection mode; requires [onAdd]
 * @param fabDeleteEnabled whether the FAB is enabled in selection mode; requires [onDelete]
 * @param isFailed a function defining whether item has failed or errored
 * @param isSelectable a function through which can be decided whether an item is selectable for multiselection or not
 * @param onSelectionChanged an action which is triggered with the selected items when the selection changes
 * @param onRefresh an action which is triggered when the user pulls down the list causing a refresh request
 * @param onAdd an action which is triggered when the user clicks/taps on the FAB when not in selection mode;
 * its [FabProperties] are provided together with its call
 * @param onDelete an action which is triggered with the selected items when the user clicks/taps on the FAB in
 * selection mode
 * @param onMove an action which is triggered when the user moves an item from one index to another
 * @param onOrderChanged an action which is triggered with the reordered items when the user finishes dragging
 * @param fabMenuItems additional FAB menu items, not shown in selection mode
 * @param itemGetter content for an item
 */
@Composable
fun <T> ScreenContext.ListWrapper(
    items: List<T>,
    keyGetter: (T) -> String,
    label: String = "DEFAULT_LIST",
    contentType: (T) -> Any? = { null },
    selected: Collection<String> = emptyList(),
    onClick: (T?) -> Unit = {},
    item: T? = null,
    top: (@Composable () -> Unit)? = null,
    bottom: (@Composable () -> Unit)? = null,
    header: (@Composable () -> Unit)? = null,
    reverseLayout: Boolean = false,
    addProperties: FabProperties = FabProperties.Add,
    deleteProperties: FabProperties = FabProperties.Delete,
    fabAddEnabled: Boolean = true,
    fabDeleteEnabled: Boolean = true,
    isFailed: (T) -> Boolean = { false },
    isSelectable: (T) -> Boolean = { true },
    onSelectionChanged: ((List<T>) -> Unit)? = null,
    onRefresh: (((() -> Unit)) -> Unit)? = null,
    onAdd: ((FabProperties) -> Unit)? = null,
    onDelete: ((List<T>) -> Unit)? = null,
    onMove: ((Int, Int) -> Unit)? = null,
    onOrderChanged: ((List<T>) -> Unit)? = null,
    fabMenuItems: List<FabProperties> = emptyList(),
    itemGetter: @Composable (listContext: ListContext, index: Int, item: T) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Local copy of the list that drag and drop reorders in place. It is re-created whenever the
    // caller passes a new items list, which drops any unreported reordering.
    val itemsState = remember(items) { mutableStateOf(items) }
    val listState = rememberLazyListState()
    val dragDropState = rememberDragDropState(
        items,
        lazyListState = listState,
        onMove = { from, to ->
            itemsState.value = itemsState.value.toMutableList().apply { Collections.swap(this, from, to) }
            onMove?.invoke(from, to)
        },
        onDragEnd = { onOrderChanged?.invoke(itemsState.value) }
    )
    val listContext = ListContext(itemsState.value, dragDropState)
    // Selection survives configuration changes and process death as a list of key strings.
    // Restoring drops nulls, and the initial value is used only when nothing was saved.
    val selectedState = rememberSaveable(
        stateSaver = listSaver<Collection<String>, String>(
            save = { stateList ->
                if (stateList.isNotEmpty()) {
                    // Only the first key is checked, which is enough because every key has the
                    // same type, String.
                    val first = stateList.first()
                    if (!canBeSaved(first)) {
                        // Fails loudly at save time instead of letting the Bundle write fail later
                        // with a less clear error.
                        throw IllegalStateException("${first::class} cannot be saved. By default only types which can be stored in the Bundle class can be saved.")
                    }
                }
                stateList.toList()
            },
            restore = { it.filterNotNull() }
        )
    ) { mutableStateOf(selected) }
    // Drop selected keys which no longer belong to selectable items
    LaunchedEffect(itemsState.value) {
        // Keeps only keys of items that are still present and selectable. It runs on every change
        // of the local list, including each swap during a drag.
        selectedState.value = selectedState.value.filter { it in itemsState.value.filter(isSelectable).map(keyGetter) }
    }
    // Selection mode is derived from the selection itself. With an initial non-empty `selected`,
    // the list opens already in selection mode.
    val isSelectionMode = remember(selectedState.value) { mutableStateOf(selectedState.value.isNotEmpty()) }
    Subtitle(if (isSelectionMode.value) pluralStringResource(R.plurals.selected_items_multiple, selectedState.value.size, selectedState.value.size) else null)
    // Back press first leaves selection mode, then closes the open item, and only then navigates
    // back.
    fun onBack() {
        when {
            isSelectionMode.value -> cancelSelectionMode(selectedState, onSelectionChanged, isSelectionMode, itemsState, isSelectable, keyGetter)
            item != null -> onClick(item)
            else -> navController.popBackStack()
        }
    }
    BackPressHandler(onBack = ::onBack)
    val isRefreshing = remember { mutableStateOf(false) }
    // The refresh lambda is remembered per scope and callback, so the pull refresh state is not
    // rebuilt on every recomposition.
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, remember(coroutineScope, onRefresh) {
        {
            coroutineScope.launch {
                // With no callback the indicator never switches on. Pulling is also disabled on
                // the Box itself.
                if (onRefresh != null) {
                    isRefreshing.value = true
                    // The callback must call the passed function when done. Otherwise the
                    // indicator keeps spinning.
                    onRefresh { isRefreshing.value = false }
                }
            }
        }
    })
    MenuItem(MenuItem(priority = 10, icon = Icons.Filled.SelectAll, titleId = R.string.select_all, true,
        condition = { isSelectionMode.value },
        action = { toggleSelectAll(isSelectable, keyGetter, selectedState, itemsState, onSelectionChanged, isSelectionMode) }))

    MenuItem(MenuItem(priority = 20, icon = Icons.Filled.Close, titleId = R.string.remove, true,
        condition = { item != null },
        action = { onClick(null) }))

    // One FAB serves two roles: delete in selection mode and add otherwise. Extra menu items are
    // hidden while deleting so they cannot act on a selection.
    FabWrapper(
        properties = if (isSelectionMode.value) deleteProperties else addProperties,
        showFab = (!isSelectionMode.value && fabAddEnabled && onAdd != null) ||
            (isSelectionMode.value && fabDeleteEnabled && onDelete != null),
        submenu = if (isSelectionMode.value) emptyList() else fabMenuItems,
        onClick = { props ->
            when {
                isSelectionMode.value -> {
                    // Deleted items are taken from the local, possibly reordered, list in that
                    // order. The selection is then cleared, so onSelectionChanged receives an
                    // empty list.
                    onDelete?.invoke(itemsState.value.filter { keyGetter(it) in selectedState.value }.toList())
                    cancelSelectionMode(selectedState, onSelectionChanged, isSelectionMode, itemsState, isSelectable, keyGetter)
                }
                // Without onAdd the FAB is disabled, so this branch is only a guard.
                onAdd != null -> onAdd(props)
            }
        },
        testTag = label
    ) {
        Box(
            modifier = Modifier
                .testTag("LIST_WRAPPER")
                .fillMaxSize()
                .pullRefresh(pullRefreshState, enabled = onRefresh != null),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                top?.invoke()
                LazyColumn(
                    modifier = Modifier
                        .testTag("LIST_COLUMN")
                        .weight(1f),
                    state = listState,
                    reverseLayout = reverseLayout,
                ) {
                    if (header != null) item { ListWrapperHeaderItem(header)(this) }
                    // Empty placeholder row inside the list. The centred icon and text below are
                    // drawn over it so the empty state stays centred while top and bottom stay
                    // visible.
                    if (itemsState.value.isEmpty()) item { ListWrapperEmptyItem() }
                    itemsIndexed(
                        items = itemsState.value,
                        key = { _, item -> keyGetter(item) },
                        contentType = { _, item -> contentType(item) },
                    ) { index, item ->
                        ListWrapperItem(
                            items = itemsState.value,
                            dragDropState = dragDropState,
                            isSelectable = isSelectable,
                            isFailed = isFailed,
                            isSelectionMode = isSelectionMode,
                            keyGetter = keyGetter,
                            selected = selectedState,
                            onSelectionChanged = onSelectionChanged,
                            selectorItems = itemsState,
                            onClick = onClick,
                            itemContent = itemGetter,
                            listContext = listContext,
                            index = index,
                            item = item
                        )
                    }
                }
                bottom?.invoke()
            }
            if (itemsState.value.isEmpty()) {
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Icon(imageVector = Icons.Default.HourglassEmpty,
                        contentDescription = stringResource(R.string.empty_list))
                    Text(stringResource(R.string.empty_list))
                }
            }
            // Drawn last in the Box so the indicator stays above the list content.
            PullRefreshIndicator(isRefreshing.value, pullRefreshState,
                Modifier.align(alignment = Alignment.TopCenter))
        }
    }
}

@Composable
fun ListContext.DragButton(item: Any, index: Int) {
    val coroutineScope = rememberCoroutineScope()
    OutlinedButton(
        onClick = {},
        modifier = Modifier
                .testTag("BUTTON_DRAG")
                .padding(start = 8.dp)
                .size(36.dp).dragAndDrop(coroutineScope, item, index),
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.outlinedButtonColors(),
        contentPadding = PaddingValues(0.dp)
    ) {
        ListWrapperDragButtonContent()
    }
}

/**
 * One draggable row: a click toggles the selection in selection mode and calls [onClick] otherwise, a long click
 * toggles the selection.
 */
@Composable
private fun <T> LazyItemScope.ListWrapperItem(
    items: List<T>,
    dragDropState: DragDropState,
    isSelectable: (T) -> Boolean,
    isFailed: (T) -> Boolean,
    isSelectionMode: MutableState<Boolean>,
    keyGetter: (T) -> String,
    selected: MutableState<Collection<String>>,
    onSelectionChanged: ((List<T>) -> Unit)?,
    selectorItems: MutableState<List<T>>,
    onClick: (T?) -> Unit,
    itemContent: @Composable (listContext: ListContext, index: Int, item: T) -> Unit,
    listContext: ListContext,
    index: Int,
    item: T
) = DraggableItem(this, dragDropState, index) { isDragging ->
    val toggle = { toggleSelection(keyGetter, isSelectable, selected, onSelectionChanged, isSelectionMode, selectorItems, item) }
    Box(modifier = Modifier
        .combinedClickable(onLongClick = toggle, onClick = { if (isSelectionMode.value) toggle() else onClick(item) })
        .background(ListWrapperBackgroundColor(index, { isFailed(item) }, item, MaterialTheme.colorScheme, isDragging, { keyGetter(item) }, selected)()),
        contentAlignment = Alignment.TopStart) {
        itemContent(listContext, index, item)
    }
}

@Composable
private fun LazyItemScope.ListWrapperEmptyItem() = Box(modifier = Modifier.fillParentMaxSize())

@Composable
private fun ListWrapperDragButtonContent() = Icon(imageVector = Icons.Filled.DragHandle, contentDescription = null)

/**
 * Deselects a selected key, or adds the key only when the item is selectable. A non-selectable
 * item that is not selected leaves the selection unchanged.
 */
private fun <T> toggleSelection(
    keyGetter: (T) -> String,
    isSelectable: (T) -> Boolean,
    selected: MutableState<Collection<String>>,
    onSelectionChanged: ((List<T>) -> Unit)?,
    isSelectionMode: MutableState<Boolean>,
    items: MutableState<List<T>>,
    item: T
) {
    val key = item.let(keyGetter)
    selected.value = when {
        // Filtering removes every copy of the key, so duplicates in the selection are also
        // cleared.
        key in selected.value -> selected.value.filter { it != key }
        isSelectable(item) -> selected.value.plus(listOf(key))
        else -> selected.value
    }
    updateSelection(onSelectionChanged, selected, isSelectionMode, items, isSelectable, keyGetter)
}

/**
 * Must follow every change to the selection. It sets selection mode and reports only selectable
 * items whose key is selected, in the local list order.
 */
private fun <T> updateSelection(
    onSelectionChanged: ((List<T>) -> Unit)?,
    selected: MutableState<Collection<String>>,
    isSelectionMode: MutableState<Boolean>,
    items: MutableState<List<T>>,
    isSelectable: (T) -> Boolean,
    keyGetter: (T) -> String
) {
    isSelectionMode.value = selected.value.isNotEmpty()
    // Items are reported, not keys. Keys without a matching item are left out of the callback.
    onSelectionChanged?.invoke(items.value.filter(isSelectable).filter { keyGetter(it) in selected.value.toList() })
}

/**
 * Clearing goes through updateSelection, so selection mode turns off and listeners get an empty
 * list.
 */
private fun <T> cancelSelectionMode(
    selected: MutableState<Collection<String>>,
    onSelectionChanged: ((List<T>) -> Unit)?,
    isSelectionMode: MutableState<Boolean>,
    items: MutableState<List<T>>,
    isSelectable: (T) -> Boolean,
    keyGetter: (T) -> String
) {
    selected.value = emptyList()
    updateSelection(onSelectionChanged, selected, isSelectionMode, items, isSelectable, keyGetter)
}

/**
 * Selects all selectable items unless all of them are already selected, in which case it clears.
 * For example, with 3 of 5 selectable items selected it selects all 5, and with 5 of 5 it clears.
 */
private fun <T> toggleSelectAll(
    isSelectable: (T) -> Boolean,
    keyGetter: (T) -> String,
    selected: MutableState<Collection<String>>,
    items: MutableState<List<T>>,
    onSelectionChanged: ((List<T>) -> Unit)?,
    isSelectionMode: MutableState<Boolean>
) {
    // Compares counts, not contents. A stale key that still holds a slot can make the counts equal
    // and trigger clearing.
    if (selected.value.size < items.value.filter(isSelectable).size) {
        selected.value = items.value.filter(isSelectable).map(keyGetter)
        updateSelection(onSelectionChanged, selected, isSelectionMode, items, isSelectable, keyGetter)
    } else {
        cancelSelectionMode(selected, onSelectionChanged, isSelectionMode, items, isSelectable, keyGetter)
    }
}


/**
 * Empty ListContext for previews. Its drag state is built from Unit, so there is nothing to
 * reorder.
 */
@Composable
fun previewListContext() = ListContext(
    list = emptyList<Any>(),
    dragDropState = rememberDragDropState(
        Unit,
        lazyListState = rememberLazyListState()
    )
)

@ListPreview
@Composable
fun ListWrapperPreview() {
    // Sixteen rows let the preview scroll. Four are preselected to show selection mode, and three
    // are marked failed by their title letter.
    val testItems = listOf<Triple<String, String, String>>(
        Triple("Title A", "Line 1a", "Line 2a"),
            Triple("Title B", "Line 1b", "Line 2b"),
            Triple("Title C", "Line 1c", "Line 2c"),
            Triple("Title D", "Line 1d", "Line 2d"),
            Triple("Title E", "Line 1e", "Line 2e"),
            Triple("Title F", "Line 1f", "Line 2f"),
            Triple("Title G", "Line 1g", "Line 2g"),
            Triple("Title H", "Line 1h", "Line 2h"),
            Triple("Title I", "Line 1i", "Line 2i"),
            Triple("Title J", "Line 1j", "Line 2j"),
            Triple("Title K", "Line 1k", "Line 2k"),
            Triple("Title L", "Line 1l", "Line 2l"),
            Triple("Title M", "Line 1m", "Line 2m"),
            Triple("Title N", "Line 1n", "Line 2n"),
            Triple("Title O", "Line 1o", "Line 2o"),
            Triple("Title P", "Line 1p", "Line 2p")
        )
    MaterialTheme {
        previewScreenContext().ListWrapper(
            items = testItems,
            keyGetter = { it.first },
            selected = listOf("Title B", "Title C", "Title D", "Title E"),
            top = { ListWrapperPreviewTop() },
            bottom = { ListWrapperPreviewBottom() },
            header = { ListWrapperPreviewHeader() },
            isFailed = { listOf("E", "F", "G").any { letter -> it.first.contains(letter) } },
            onAdd = { },
            onDelete = { },
            itemGetter = { _, _, item -> ListWrapperPreviewItem(item = item) }
        )
    }
}

@ListPreview
@Composable
fun EmptyListWrapperPreview() {
    MaterialTheme {
        ListWrapperEmptyPreviewContent()
    }
}
