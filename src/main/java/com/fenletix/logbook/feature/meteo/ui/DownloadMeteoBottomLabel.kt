/*
 * Shows the area_too_large message at the bottom centre of the map while the meteo download view
 * model reports that the tile count is not acceptable. The first overload collects the view
 * model's isTileCountOk flow as Compose state and passes its current value to the stateless
 * overload. That overload renders nothing when the count is acceptable, which keeps it easy to
 * preview and test.
 */
package com.fenletix.logbook.feature.meteo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.ui.MapBoxContext
import com.fenletix.logbook.feature.meteo.R

@Composable
fun MapBoxContext.DownloadMeteoBottomLabel(
    model: MeteoDownloadViewModel = hiltViewModel(),
) {
    // collectAsState recomposes this function each time the flag emits, so the label appears and
    // disappears without any other call.
    val isTileCountOk = model.isTileCountOk.collectAsState()
    DownloadMeteoBottomLabel(isTileCountOk.value)
}

@Composable
fun MapBoxContext.DownloadMeteoBottomLabel(isTileCountOk: Boolean) {
    if (!isTileCountOk) {
        // The BottomCenter alignment comes from the MapBoxContext receiver and places the column
        // at the map's bottom edge, 4dp above it.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Inside the Column, align takes a horizontal alignment, so the text is centred even
            // though the column aligns its children to the start. The padding is applied after the
            // background, so it sits inside the rounded background.
            Text(
                text = stringResource(R.string.area_too_large),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .background(
                        color = MaterialTheme.colorScheme.surfaceContainer,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 16.dp, vertical = 4.dp),
            )
        }
    }
}

@Composable
@Preview
private fun DownloadMeteoBottomLabelPreview() {
    MaterialTheme {
        LazyColumn {
            items(100) {
                Card(modifier = Modifier.padding(4.dp)) {
                    Text(modifier = Modifier.padding(4.dp), text = "Item $it")
                }
            }
        }
    }
}
