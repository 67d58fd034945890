/*
 * Shows one map file as a checkable list row whose second line joins the file size and
 * attribution. The stateful overload gets the size from a view model and reloads it whenever the
 * item changes, then passes it to the stateless overload. The preview calls the stateless overload
 * directly with fixed sizes.
 */
package com.fenletix.logbook.feature.tiles.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import io.realm.kotlin.types.RealmUUID
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.support.formatKI
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.logbook.feature.tiles.realm.MapFile

/**
 * The view model key contains the item id, so each row gets its own instance with its own size.
 */
@Composable
fun MapFileListItem(item: MapFile, onToggle: (MapFile) -> Unit, viewModel: MapFileListItemViewModel = hiltViewModel(key = "MapFileListItem_${item.id}")) {
	val fileSize = viewModel.fileSize.collectAsState()
	// Keyed on item, so the size loads again when a different MapFile is passed.
	LaunchedEffect(item) { viewModel.loadFor(item) }
	MapFileListItem(item = item, fileSize = fileSize.value, onToggle = { onToggle(item) })
}

@Composable
fun MapFileListItem(item: MapFile, fileSize: Long?, onToggle: () -> Unit) {
	// A null size and a blank attribution are both dropped. With neither, the line is empty. With
	// both, it reads "size, attribution".
	val attribution = remember(fileSize) {
		derivedStateOf {
			listOfNotNull(
				fileSize?.formatKI(),
				item.attribution.takeUnless { it.isBlank() }
			).joinToString(", ")
		}
	}
	ListItem(
		title = item.name,
		modifier = Modifier.testTag("MAP_FILE_${item.id}"),
		line1 = attribution.value,
		isChecked = item.displayed,
		// the checked state passed by the list item is not needed
		onChecked = { onToggle() }
	)
}

@Composable
@Preview(showBackground = true)
private fun MapFileListItemPreview() {
	MaterialTheme {
		Column {
			MapFileListItem(item = MapFile().apply { id = RealmUUID.random(); name = "Test map file A"; displayed = true }, fileSize = 0L, onToggle = {})
			MapFileListItem(
				item = MapFile().apply {
					id = RealmUUID.random(); name = "Test map file B"; attribution = "This is an attribution text"
				}, fileSize = 2456L, onToggle = {}
			)
		}
	}
}
