/*
 * Shows a watch icon only while WearOsIndicatorViewModel.isAvailable holds true. The public
 * overload collects that state and passes the plain Boolean to an internal overload, which the
 * preview calls directly.
 */
package com.fenletix.android.feature.wearos

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Watch
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun WearOsIndicator(model: WearOsIndicatorViewModel = hiltViewModel()) {
    WearOsIndicator(model.isAvailable.collectAsState().value)
}

@Composable
internal fun WearOsIndicator(isActive: Boolean) {
    if (isActive) {
        // The empty content description gives the icon no spoken label.
        Icon(imageVector = Icons.Default.Watch, contentDescription = "")
    }
}

//region Preview
@Preview(showBackground = true)
@Composable
private fun WearOsIndicatorPreview() {
    MaterialTheme {
        WearOsIndicator(isActive = true)
    }
}
//endregion
