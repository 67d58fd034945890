/*
 * Builds the contents of a navigation drawer in Compose. DrawerMenu lays out a scrolling,
 * top-aligned column and passes its receiver context to the caller's content lambda. DrawerItem is
 * also an extension on ScreenContextWithDrawerState, so that content can place items that share
 * the same drawerState. Each item renders as never selected and closes that drawer before running
 * its action.
 */
package com.fenletix.android.ui.compose.main

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.fenletix.android.ui.compose.Badge
import kotlinx.coroutines.launch

@Composable
fun ScreenContextWithDrawerState.DrawerMenu(
    content: @Composable (state: ScreenContextWithDrawerState) -> Unit
) {
    // verticalScroll lets a long menu scroll instead of being clipped, and the test tag lets UI
    // tests find the column.
    Column(
            modifier = Modifier
                .testTag("DRAWER_MENU")
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // The receiver is passed on so the lambda can call DrawerItem on the same context.
        content(this@DrawerMenu)
    }
}

@Composable
fun ScreenContextWithDrawerState.DrawerItem(
    imageVector: ImageVector,
    @StringRes titleId: Int,
    badge: String? = null,
    onClick: () -> Unit
) {
    // The scope is tied to this item's composition, so a pending close-then-click is cancelled if
    // the item leaves composition.
    val coroutineScope = rememberCoroutineScope()
    NavigationDrawerItem(
            label = {
                Text(text = stringResource(titleId))
            },
            selected = false,
            onClick = {
                // Close the drawer first, then run the item's action
                coroutineScope.launch {
                    // close() suspends until the drawer has finished closing, so onClick only runs
                    // after that; if the coroutine is cancelled during closing, onClick never
                    // runs.
                    this@DrawerItem.drawerState.close()
                    onClick.invoke()
                }
            },
            icon = {
                Icon(
                        imageVector = imageVector,
                        contentDescription = stringResource(titleId)
                )
            },
            badge = if (badge != null) {
                {
                    // A badge slot is built only when text was given; otherwise null leaves the
                    // item without one.
                    Badge(text = badge)
                }
            } else {
                null
            },
            //Use buildin default colors and override them if needed
            colors = NavigationDrawerItemDefaults.colors(
                    unselectedContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                    unselectedIconColor = contentColorFor(MaterialTheme.colorScheme.secondaryContainer),
                    unselectedTextColor = contentColorFor(MaterialTheme.colorScheme.secondaryContainer)
            )
    )
}
