/*
 * Top bar pieces that switch on the search query: a non-null query turns the title into a search
 * field and the actions into a close button, and only a null query brings back the title and,
 * outside preview, the menu. The preview contents build whole bars with a progress of -1, a
 * progress of 0.4 and an active search.
 */
package com.fenletix.android.ui.compose.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.fenletix.android.ui.compose.R

/**
 * A non-null query shows the search field in place of the title; each edit runs the search.
 */
@Composable
internal fun TopBarTitle(title: String?, query: String?, subtitle: String?, onSearch: (query: String?) -> Unit) {
	if (query != null)
		// Every keystroke reaches onSearch, an empty string included, and since only null leaves
		// search mode, clearing the text keeps the field.
		TextField(
			value = query,
			onValueChange = { onSearch(it) },
			modifier = Modifier
				.testTag("SEARCH_FIELD")
				.fillMaxWidth(),
			placeholder = { Text(stringResource(R.string.search)) },
			singleLine = true
		)
	else
		Column {
			// A null title shows as blank rather than removing the line.
			Text(text = title ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis)
			// One line without ellipsis, so a long subtitle is cut off.
			if (subtitle != null) Text(text = subtitle, style = MaterialTheme.typography.bodySmall, maxLines = 1)
		}
}

/**
 * While searching only the close button is shown; otherwise the registered menu items, which need the view model
 * and so are left out in the preview.
 */
@Composable
internal fun TopBarActions(query: String?, onSearch: (query: String?) -> Unit, inspectionMode: Boolean) {
	if (query != null)
		// Passing null is the signal that ends search mode.
		IconButton(onClick = { onSearch(null) }, modifier = Modifier.testTag("SEARCH_CLOSE")) {
			Icon(Icons.Default.Close, contentDescription = stringResource(R.string.close))
		}
	else if (!inspectionMode)
		ContextMenu()
}

@Composable
internal fun TopBarIndeterminateProgressPreviewContent() =
	TopBar(title = "Title", subtitle = "Subtitle", query = null, progress = -1f, navigationIcon = {}, onSearch = {})

@Composable
internal fun TopBarDeterminedProgressPreviewContent() =
	TopBar(title = "Title", subtitle = "Subtitle", query = null, progress = .4f, navigationIcon = {}, onSearch = {})

@Composable
internal fun TopBarSearchingPreviewContent() =
	TopBar(title = "Title", subtitle = null, query = "Query", progress = null, navigationIcon = {}, onSearch = {})
