/*
 * Draws the top block of a navigation drawer. Icon, title and subtitle are slots that keep their
 * own styling, while the version arrives as a string resource id and is always styled here; the
 * test tag lets UI tests find the block.
 */
package com.fenletix.android.ui.compose.main

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Drawer header on the primary color: the icon, the title, the subtitle and the version string below them.
 */
@Composable
fun DrawerHeader(
    icon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    @StringRes version: Int,
    subtitle: @Composable () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .testTag("DRAWER_HEADER")
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primary)
            .padding(16.dp)
    ) {
        icon()
        title()
        subtitle()
        // onPrimary keeps the version readable on the primary background; slot content gets no
        // colour from here.
        Text(
            text = stringResource(version),
            color = MaterialTheme.colorScheme.onPrimary,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
