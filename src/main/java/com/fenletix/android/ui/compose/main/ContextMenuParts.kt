/*
 * Pieces from which a context menu is drawn: the overflow icon, each item's title and icon from
 * its resource and vector, and a check mark for items with a boolean state. Item icons use the
 * title as content description, so each reads out as its item's name.
 */
package com.fenletix.android.ui.compose.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.fenletix.android.ui.compose.R

/**
 * Its description is a string resource, so it follows the device language.
 */
@Composable
internal fun contextMenuIcon() = Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.dropdown_menu))

@Composable
internal fun contextMenuItemText(item: MenuItem) = Text(stringResource(item.titleId))

@Composable
internal fun contextMenuItemIcon(item: MenuItem) = Icon(item.icon, contentDescription = stringResource(item.titleId))

/**
 * The check mark shows only while the item's state is true; the open menu state is left to the item's click.
 */
@Composable
internal fun contextMenuCheckedIcon(isChecked: State<Boolean>, item: MenuItem, showMenu: MutableState<Boolean>) {
	if (isChecked.value) Icon(Icons.Default.Check, contentDescription = stringResource(item.titleId))
}
