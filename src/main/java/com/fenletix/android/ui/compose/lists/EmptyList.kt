/*
 * Shows a full-screen placeholder for an empty list: an hourglass icon above a message. The
 * message defaults to a string resource, and the caller may pass its own text instead.
 */
package com.fenletix.android.ui.compose.lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.fenletix.android.ui.compose.R

/**
 * Empty list
 *
 *  Example usage:
 *  ```
 *  if (list.isEmpty()) {
 *      EmptyList()
 *              }
 *  ```
 *
 * @param text empty text
 */
@Composable
fun EmptyList(text: String = stringResource(R.string.empty_list)) {
    // Fills all the space it is given and centers its children both ways, so the placeholder sits
    // in the middle of the list area.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The message is also the icon's content description, so screen readers announce the same
        // text that is shown.
        Icon(imageVector = Icons.Filled.HourglassEmpty, contentDescription = text)
        Text(text = text)
    }
}

@Preview(showBackground = true)
@Composable
fun EmptyListPreview() {
    EmptyList()
}
