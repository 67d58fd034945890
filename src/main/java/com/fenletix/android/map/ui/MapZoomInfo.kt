/*
 * Shows the current map zoom as a small rounded label centred at the bottom of an enclosing Box.
 * The public overload reads the zoom from the view model's gotoPosition flow and hands it to a
 * private overload that only draws. The previews call that drawing overload directly with a fixed
 * value.
 */
package com.fenletix.android.map.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.R
import com.fenletix.android.support.format

@Composable
fun BoxScope.MapZoomInfo(model: MapViewModel = hiltViewModel()) {
   val state = model.gotoPosition.collectAsState()
   // Only the zoom leaves the collected position, so the drawing overload depends on a single
   // Float rather than the whole position.
   val zoom by remember(state.value.zoom) { derivedStateOf { state.value.zoom } }
   MapZoomInfo(zoom = zoom)
}

@Composable
private fun BoxScope.MapZoomInfo(zoom: Float) {
   // Aligning to the bottom centre needs the BoxScope receiver, so callers must place this inside
   // a Box; the 4dp bottom padding keeps it off the edge.
   Column(
      modifier = Modifier
         .align(Alignment.BottomCenter)
         .padding(bottom = 4.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start) {
      // The localized zoom label is followed by the value formatted with pattern "0.0" and an "x"
      // suffix. The test tag lets UI tests find this text.
      Text(
         text = "${stringResource(id = R.string.zoom)}: ${zoom.format("0.0")}x",
         modifier = Modifier
            .testTag("MAP_ZOOM_INFO")
            .align(Alignment.CenterHorizontally)
            .background(MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(4.dp))
            .padding(
               horizontal = 16.dp,
               vertical = 4.dp
            ))
   }

}

/**
 * The three previews use different canvas sizes, but the inner Box is fixed at 720 by 480dp.
 */
@Preview("Small", widthDp = 320, heightDp = 240)
@Preview("Medium", widthDp = 720, heightDp = 480)
@Preview("Large", widthDp = 720, heightDp = 960)
@Composable
private fun MapZoomInfoPreview() {
   MaterialTheme {
      Box(modifier = Modifier
         .width(720.dp)
         .height(480.dp)) {
         MapZoomInfo(zoom = 8.5f)
      }
   }
}
