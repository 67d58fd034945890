package com.fenletix.logbook.feature.nmea.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.fenletix.android.sensors.data.CoordinatesFormat
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.sensors.data.format
import com.fenletix.logbook.feature.nmea.R

// Content of the GPS button; the test tag carries the last known location.
internal fun gpsButtonContent(
    lastLocation: LatLng,
    context: Context,
): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.gps),
        modifier = Modifier.testTag("GPS:" + lastLocation.format(context, format = CoordinatesFormat.DEG_MIN)),
    )
}
