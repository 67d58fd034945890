/*
 * Composable list dialogs that fetch their items in the background, show an indeterminate progress
 * bar until the fetch returns, then list every item lazily with text lines resolved per item by
 * suspend getters. Each public rememberListDialog runs a private ListDialog inside
 * rememberCondition and closes it by setting the state it receives to false, on dismiss as well as
 * after onSet. The Drawable-based overload turns iconGetter into an iconComposable and delegates
 * to the composable-icon overload, which alone builds the BackgroundAlertDialog.
 */
package com.fenletix.android.ui.compose.dialogs

import android.graphics.drawable.Drawable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.fenletix.android.ui.compose.rememberCondition
import kotlin.collections.emptyList

/**
 * List dialog which loads all items via [fetcher], provides them via [LazyColumn] and requires an [iconComposable]
 * for each item.
 */
@Composable
fun <T> rememberListDialog(
	icon: ImageVector? = null,
	title: String? = null,
	fetcher: suspend () -> List<T>,
	iconComposable: @Composable (item: T) -> Unit,
	firstLineGetter: suspend (item: T) -> String,
	secondLineGetter: suspend (item: T) -> String? = { null },
	onSet: (item: T) -> Unit
): MutableState<Boolean> = rememberCondition { state ->
	val onDismiss = remember(state) { { state.value = false } }
	// Keyed on onSet as well as state, so a new onSet passed on recomposition replaces the wrapper
	// instead of the first callback being kept.
	val onSetWrapper = remember(onSet, state) {
		{ item: T ->
			onSet(item)
			// Runs after onSet, so a selection reports the item and then closes the dialog the
			// same way a dismiss does.
			state.value = false
		}
	}
	ListDialog(
		icon = icon,
		title = title,
		fetcher = fetcher,
		iconComposable = iconComposable,
		firstLineGetter = firstLineGetter,
		secondLineGetter = secondLineGetter,
		onDismiss = onDismiss,
		onSet = onSetWrapper
	)
}

/**
 * List dialog which loads all items via [fetcher], provides them via [LazyColumn] and loads an icon for each item via
 * the [iconGetter].
 */
@Composable
fun <T> rememberListDialog(
	icon: ImageVector? = null,
	title: String? = null,
	fetcher: suspend () -> List<T>,
	iconGetter: suspend (item: T) -> Drawable?,
	firstLineGetter: suspend (item: T) -> String,
	secondLineGetter: suspend (item: T) -> String? = { null },
	onSet: (item: T) -> Unit
): MutableState<Boolean> = rememberCondition { state ->
	val onDismiss = remember(state) { { state.value = false } }
	val onSetWrapper = remember(onSet, state) {
		{ item: T ->
			onSet(item)
			state.value = false
		}
	}
	// The named iconGetter argument selects the private Drawable-based overload, which adapts it
	// and forwards to the composable one.
	ListDialog(
		icon = icon,
		title = title,
		fetcher = fetcher,
		iconGetter = iconGetter,
		firstLineGetter = firstLineGetter,
		secondLineGetter = secondLineGetter,
		onDismiss = onDismiss,
		onSet = onSetWrapper
	)
}

/**
 * List dialog which loads all items via [fetcher], provides them via [LazyColumn] and loads an icon for each item via
 * the [iconGetter].
 */
@Composable
private fun <T> ListDialog(
	icon: ImageVector? = null,
	title: String? = null,
	fetcher: suspend () -> List<T>,
	iconGetter: suspend (item: T) -> Drawable?,
	firstLineGetter: suspend (item: T) -> String,
	secondLineGetter: suspend (item: T) -> String? = { null },
	onDismiss: () -> Unit = {},
	onSet: (item: T) -> Unit
) {
	// The named iconComposable argument selects the other private overload, so this call does not
	// resolve back to itself.
	ListDialog(
		icon = icon,
		title = title,
		fetcher = fetcher,
		iconComposable = { entry: T ->
			val iconState = remember { mutableStateOf<Drawable?>(null) }
			LaunchedEffect(key1 = Unit) {
				// The LaunchedEffect is keyed on Unit, so the icon is fetched once when this
				// leading slot enters composition. Until the getter returns a non-null Drawable
				// nothing is drawn, and a null result leaves the slot empty.
				iconState.value = iconGetter(entry)
			}
			if (iconState.value != null) {
				// A 48 by 48 dp box with 8 dp of horizontal padding on each side leaves a 32 dp
				// wide, 48 dp tall area. Color.Unspecified keeps the drawable's own colors
				// untinted.
				Icon(
					modifier = Modifier
						.size(48.dp, 48.dp)
						.padding(horizontal = 8.dp, vertical = 0.dp),
					painter = rememberDrawablePainter(iconState.value),
					contentDescription = null,
					tint = Color.Unspecified
				)
			}
		},
		firstLineGetter = firstLineGetter,
		secondLineGetter = secondLineGetter,
		onDismiss = onDismiss,
		onSet = onSet
	)
}

/**
 * List dialog which loads all items via [fetcher], provides them via [LazyColumn] and requires an [iconComposable]
 * for each item.
 */
@Composable
private fun <T> ListDialog(
	icon: ImageVector? = null,
	title: String? = null,
	fetcher: suspend () -> List<T>,
	iconComposable: @Composable (item: T) -> Unit,
	firstLineGetter: suspend (item: T) -> String,
	secondLineGetter: suspend (item: T) -> String? = { null },
	onDismiss: () -> Unit = {},
	onSet: (item: T) -> Unit
) {
	// Both the outside dismiss request and the cancel button call onDismiss. The dialog has no
	// separate confirm action, and choosing an item goes through onSet.
	BackgroundAlertDialog(onDismissRequest = onDismiss, confirmButton = {
		TextButton(onClick = onDismiss) {
			Text(text = stringResource(id = android.R.string.cancel))
		}
	}, icon = {
		if (icon != null) {
			Icon(imageVector = icon, contentDescription = null)
		}
	}, title = {
		if (title != null) {
			Text(text = title)
		}
	}, text = {
		val items = remember { mutableStateOf(emptyList<T>()) }
		val loading = remember { mutableStateOf(true) }
		LaunchedEffect(key1 = Unit) {
			// Items are assigned before loading is cleared, so the first frame without the
			// progress bar already holds the fetched list. An empty result shows an empty column.
			items.value = fetcher()
			loading.value = false
		}

		if (loading.value) {
			// The bar is indeterminate, and its stroke cap is taken from the circular indicator
			// defaults.
			LinearProgressIndicator(
				modifier = Modifier.fillMaxWidth(),
				strokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap
			)
		} else {
			LazyColumn {
				items(items.value) { entry ->
					val firstLine = remember { mutableStateOf("") }
					val secondLine = remember { mutableStateOf<String?>(null) }
					// Keyed on entry, so the lines are fetched again if a different item lands in
					// this slot. The first getter is awaited before the second one runs, and until
					// they return the headline is empty and the supporting line is absent.
					LaunchedEffect(key1 = entry) {
						firstLine.value = firstLineGetter(entry)
						secondLine.value = secondLineGetter(entry)
					}
					ListItem(
						modifier = Modifier.clickable { onSet(entry) },
						leadingContent = { iconComposable(entry) },
						headlineContent = { Text(text = firstLine.value) },
						supportingContent = {
							secondLine.value?.let { Text(text = it) }
						}
					)
				}
			}
		}
	})
}

/**
 * Items 1, 2 and 3 show as "Line #1"/"Subline #1" and so on. Because iconGetter returns null, no
 * item icons are drawn.
 */
@Composable
@Preview(showBackground = true)
fun ListDialogPreview() {
	MaterialTheme {
		ListDialog(
			title = "Title",
			fetcher = { listOf(1, 2, 3) },
			iconGetter = { null },
			firstLineGetter = { "Line #$it" },
			secondLineGetter = { "Subline #$it" },
			onSet = {},
			onDismiss = {}
		)
	}
}
