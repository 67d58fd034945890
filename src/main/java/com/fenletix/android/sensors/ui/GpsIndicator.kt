/*
 * Draws a location-status icon that shows a solid icon in the theme's condition tint once a
 * location is known, and a blinking search icon otherwise. The blink comes from an infinite
 * transition whose value drives the icon's alpha only while the location is null. A test tag
 * carries the coordinates formatted as degrees and minutes.
 */
package com.fenletix.android.sensors.ui

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationSearching
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.fenletix.android.sensors.R
import com.fenletix.android.sensors.data.CoordinatesFormat
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.format
import com.fenletix.android.ui.compose.theme.condition

@Composable
fun GpsIndicator(lng: LatLng?, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The transition runs even when a location exists; its value is simply ignored then.
    val infiniteTransition = rememberInfiniteTransition("blink")
    // Blinks the icon while no location is available
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(500, delayMillis = 300),
            repeatMode = RepeatMode.Reverse
        ), "blink-scale"
    )
    // Keyed on lng, so the derived icon and alpha are rebuilt whenever the location changes.
    val icon by remember(lng) { derivedStateOf { if (lng != null) Icons.Default.MyLocation else Icons.Default.LocationSearching } }
    // Reading scale inside derivedStateOf makes the alpha follow each animation frame, fading 1 to
    // 0 over 500 ms after a 300 ms delay, then reversing.
    val alpha by remember(lng) { derivedStateOf { if (lng != null) 1f else scale } }

    // With no location the tag reads "LOCATION:null", because the safe call yields null inside the
    // template.
    Icon(icon,
        stringResource(R.string.gps_status),
        modifier = Modifier
            .alpha(alpha)
            .testTag("LOCATION:${lng?.format(context, format = CoordinatesFormat.DEG_MIN)}")
            .then(modifier),
        tint = MaterialTheme.colorScheme.condition(lng != null))
}

@SuppressLint("UnrememberedMutableState")
@Preview(name = "GPS Indicator")
@Composable
private fun GpsIndicatorPreview() {
    MaterialTheme {
        Column {
            // Shows the blinking and the located states side by side.
            GpsIndicator(null)
            GpsIndicator(LatLng(0.0, 0.0))
        }
    }
}
