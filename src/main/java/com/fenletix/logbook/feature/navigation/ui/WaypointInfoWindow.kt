/*
 * Renders a small card for one waypoint showing its order number and a localized caption, adding a
 * delete icon in the theme's error color when the caller allows deletion. Two previews render it
 * inside MaterialTheme with a default WayPoint, one for each value of the deletable flag.
 */
package com.fenletix.logbook.feature.navigation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenletix.logbook.feature.navigation.R
import com.fenletix.logbook.feature.navigation.realm.WayPoint

@Composable
fun WaypointInfoWindow(waypoint: WayPoint, deletable: Boolean) {
    Row(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // The label joins "#", the order and a space with the localized string, so order 3 shows
        // "#3 " followed by the waypoint caption.
        Text(text = "#${waypoint.order} ${stringResource(R.string.waypoint)}")
        if (deletable) {
            // The icon has no click handler of its own here; the flag only decides whether it is
            // drawn.
            Icon(Icons.Default.Delete, stringResource(R.string.delete), tint = MaterialTheme.colorScheme.error, modifier = Modifier.padding(start = 8.dp))
        }
    }
}


@Suppress("FunctionName")
@Preview(showBackground = true)
@Composable
private fun WaypointInfoWindowPreview() {
    MaterialTheme {
        // The default WayPoint shows whatever order its constructor gives, which is enough to lay
        // out the card.
        WaypointInfoWindow(WayPoint(), false)
    }
}


@Suppress("FunctionName")
@Preview(showBackground = true)
@Composable
private fun WaypointEditableInfoWindowPreview() {
    MaterialTheme {
        // Same data as the other preview, with the flag set so the delete icon is drawn.
        WaypointInfoWindow(WayPoint(), true)
    }
}
