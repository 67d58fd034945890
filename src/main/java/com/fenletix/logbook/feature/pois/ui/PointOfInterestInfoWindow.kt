/*
 * Renders one point of interest as a compact card, with its icon beside its name and formatted
 * coordinates and its italic description below. The preview shows the card in a Material theme for
 * a new PointOfInterest with only its name and description set.
 */
package com.fenletix.logbook.feature.pois.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.fenletix.android.sensors.data.format
import com.fenletix.logbook.feature.pois.latLng
import com.fenletix.logbook.feature.pois.realm.PointOfInterest
import com.fenletix.logbook.feature.pois.realm.icon

@Composable
fun PointOfInterestInfoWindow(poi: PointOfInterest) {
	val context = LocalContext.current
	// With IntrinsicSize.Min the column is as narrow as its widest child allows, so the header row
	// sets the card width and the description wraps to fit it rather than widening the card.
	Column(modifier = Modifier
		.width(IntrinsicSize.Min)
		.padding(16.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start) {
		// IntrinsicSize.Max lets the name and coordinates keep their full single-line width, which
		// makes this row the widest child.
		Row(modifier = Modifier.width(IntrinsicSize.Max),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.Top) {
			Image(
				painter = rememberDrawablePainter(drawable = ContextCompat.getDrawable(context, poi.icon.iconId)),
				contentDescription = "",
				modifier = Modifier.size(50.dp)
			)
			Column(
				modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
				verticalArrangement = Arrangement.spacedBy(8.dp)
			) {
				Text(text = poi.name, style = MaterialTheme.typography.headlineSmall)
				Text(text = poi.latLng.format(context))
			}
		}
		// The description keeps the ambient text style and changes only its font style to italic.
		Text(text = poi.description, modifier = Modifier, style = LocalTextStyle.current.copy(fontStyle = FontStyle.Italic))
	}
}

@Preview
@Composable
private fun PointOfInterestInfoWindowPreview() {
	MaterialTheme {
		// Only the name and description are set, so the icon and location use whatever defaults
		// PointOfInterest gives them.
		PointOfInterestInfoWindow(poi = PointOfInterest().apply {
			name = "Test With Long Name"
			description = "Description"
		})
	}
}
