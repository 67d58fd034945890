/*
 * Draws a toolbar-style menu. Each action item becomes its own icon button, and all sub-menu items
 * sit behind one overflow button that opens a dropdown. The public entry point reads both lists as
 * state from a MenuViewModel and hands them to a private stateless renderer. The preview helpers
 * pass fixed sample items to that same renderer.
 */
package com.fenletix.android.ui.compose.main

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardTravel
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Fastfood
import androidx.compose.material.icons.filled.FoodBank
import androidx.compose.material.icons.filled.Toys
import androidx.compose.material.icons.filled.Wallet
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.ui.compose.R

/**
 * By default the view model comes from hiltViewModel with the activity as its owner, so
 * LocalContext must be a ComponentActivity or the cast throws.
 */
@Composable
fun ContextMenu(
	model: MenuViewModel = hiltViewModel<MenuViewModel>(LocalContext.current as ComponentActivity)
) {
	// collectAsState recomposes this function whenever either flow emits, so the buttons follow
	// the model's current lists.
	val actionMenu by model.actionMenu.collectAsState()
	val subMenu by model.subMenu.collectAsState()
	ContextMenu(actionMenu, subMenu)
}

@Composable
private fun ContextMenu(
	list: List<MenuItem>,
	subMenu: List<MenuItem>,
	showMenu: Boolean = false
) {
	// The item title is used only as the icon's content description, so action buttons show no
	// visible text.
	list.forEach { item ->
		IconButton(onClick = item::invoke) {
			Row(
				horizontalArrangement = Arrangement.spacedBy(8.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				Icon(
					item.icon,
					contentDescription = stringResource(item.titleId),
				)
			}
		}
	}
	// When subMenu is empty, neither the overflow button nor the dropdown is composed.
	if (subMenu.isNotEmpty()) {
		// The showMenu parameter only seeds this remembered flag, which then keeps the expanded
		// state across recompositions.
		val showMenu = remember { mutableStateOf(showMenu) }
		IconButton(onClick = { showMenu.value = !showMenu.value }) {
			contextMenuIcon()
		}
		DropdownMenu(
			expanded = showMenu.value,
			onDismissRequest = { showMenu.value = false }
		) {
			// A click closes the dropdown before running the item's action. A checked icon is
			// added only when isChecked is non-null.
			subMenu.forEach { item ->
				DropdownMenuItem(
					text = { contextMenuItemText(item) },
					onClick = {
						showMenu.value = false
						item.invoke()
					},
					leadingIcon = { contextMenuItemIcon(item) },
					trailingIcon = item.isChecked?.let { { contextMenuCheckedIcon(it, item, showMenu) } })
			}
		}
	}
}

@Composable
fun PreviewContextMenu() {
	// The last sub-menu item has a remembered checked state, so the preview also shows the
	// trailing-icon path.
	ContextMenu(
		listOf(
			MenuItem(
				1,
				Icons.Default.Face,
				R.string.name,
				true
			) { },
			MenuItem(
				1,
				Icons.Default.Toys,
				R.string.name,
				true
			) { },
			MenuItem(
				1,
				Icons.Default.CardTravel,
				R.string.name,
				true
			) { }
		),
		listOf(
			MenuItem(
				1,
				Icons.Default.FoodBank,
				R.string.set,
				true
			) { },
			MenuItem(
				1,
				Icons.Default.Fastfood,
				R.string.download,
				true
			) { },
			MenuItem(
				1,
				Icons.Default.Wallet,
				R.string.name,
				true,
				isChecked = remember { mutableStateOf(true) }
			) { }
		),
		showMenu = false
	)
}

@Preview("Light Mode", showBackground = true)
@Preview("Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ContextMenuPreview() {
	Column(
		modifier = Modifier.fillMaxWidth(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// Arrangement.End pushes the menu to the right edge, as in a top bar.
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.End,
			verticalAlignment = Alignment.CenterVertically,
		) {
			PreviewContextMenu()
		}
	}
}
