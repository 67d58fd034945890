/*
 * Draws a full-width header row for a group in a list. The row can hold an optional arrow that
 * shows whether the group is expanded, the group title and an optional second line. The caller
 * holds the expanded state and passes it in on each call, since the row keeps no state of its own.
 * Test tags on the row and on the arrow let UI tests find headers and read their expanded state.
 */
package com.fenletix.android.ui.compose.lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenletix.android.ui.compose.R

/**
 * Group item, with title and line breakdown
 *
 * @param title group title, `null` shows the "no group" text
 * @param line1 optional second line
 * @param isExpanded `null` - arrow is hidden, `false` - item is collapsed, `true` - item is expanded
 */
@Composable
fun GroupItem(
    title: String?,
    line1: String? = null,
    isExpanded: Boolean? = null
) {
    // The secondary container color sets group headers apart from ordinary rows drawn on the
    // default surface.
    Surface(
        color = MaterialTheme.colorScheme.secondaryContainer,
    ) {
        Row(modifier = Modifier
                .testTag("GROUP_ITEM")
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null isExpanded leaves out the arrow entirely, so there is no indent before the
            // text; true gives a down arrow tagged EXPANDED, false a right arrow tagged COLLAPSED.
            if (isExpanded != null) {
                // The right arrow is the auto-mirrored variant, so it points the other way in
                // right-to-left layouts.
                Icon(imageVector = if (isExpanded) Icons.Filled.KeyboardArrowDown else Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "",
                    modifier = Modifier
                            .testTag(if (isExpanded) "EXPANDED" else "COLLAPSED")
                            .padding(start = 16.dp, top = 8.dp, end = 0.dp, bottom = 8.dp))
            }
            // The arrow has no end padding, so this column's 16dp start padding alone sets the gap
            // between arrow and text.
            Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null title falls back to the "no group" string resource; the second line is
                // drawn only when line1 is not null.
                Text(text = title ?: stringResource(R.string.group_no_group),
                    style = MaterialTheme.typography.titleMedium)
                line1?.let { Text(text = it) }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun GroupItemPreview() {
    MaterialTheme {
        // Previews an expanded header with no second line.
        com.fenletix.android.ui.compose.lists.GroupItem(title = "Group", isExpanded = true)
    }
}
