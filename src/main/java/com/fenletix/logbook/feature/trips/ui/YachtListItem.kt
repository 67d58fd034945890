/*
 * Renders one yacht as a list row with an icon, its display name and up to two detail lines. A
 * null yacht is accepted: the title falls back to a placeholder string resource and both detail
 * lines become null.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.ui.compose.lists.ListItem
import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.realm.Yacht
import com.fenletix.logbook.feature.trips.support.operatorOrOwner
import com.fenletix.logbook.feature.trips.support.regNoImo

@Composable
fun YachtListItem(yacht: Yacht?) {
    // regNoImo needs a Context, so the context is captured from the composition before the row is
    // built.
    val context = LocalContext.current

    ListItem(
        modifier = Modifier
            .testTag("YACHT_${yacht?.id}"),
        title = yacht?.displayName ?: stringResource(R.string.yacht_name_empty),
        icon = { Icon(painterResource(R.drawable.ic_yacht), contentDescription = null) },
        line1 = yacht?.let { it.regNoImo(context) }?.ifBlank { null },
        line2 = yacht?.let { it.operatorOrOwner() }?.ifBlank { null }
    )
}

@Composable
@Preview
fun YachtListItemPreview() {
    MaterialTheme {
        YachtListItem(yacht = null)
    }
}
