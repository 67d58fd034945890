/*
 * Defines composable lambdas that render CoordinatesRadiusDialog with fixed sample inputs. Two of
 * them build the dialog from a context, a radius of 35.2, two LatLng points, null indicators and
 * callbacks that do nothing. The other six are empty bodies: two take a RowScope receiver and four
 * take no arguments.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.android.ui.compose.main.previewScreenContext

@Suppress("ktlint", "spotless")
internal val lambda1: @Composable () -> Unit = {
    val context = previewScreenContext()
    val current = LatLng(latitude = 48.13743, longitude = 11.57549)
    val target = LatLng(latitude = 0.0, longitude = 0.0)
    val onDismiss = remember { {} }
    val onChange: (Double, LatLng) -> Unit = { _, _ -> }

    CoordinatesRadiusDialog(
            context = context,
            radius = 35.2,
            location = target,
            lastLocation = current,
            indicators = null,
            onDismiss = onDismiss,
            onSet = onChange,
    )
}

@Suppress("ktlint", "spotless")
internal val lambda2: @Composable (RowScope) -> Unit = {}

@Suppress("ktlint", "spotless")
internal val lambda3: @Composable (RowScope) -> Unit = {}

@Suppress("ktlint", "spotless")
internal val lambda4: @Composable () -> Unit = {}

@Suppress("ktlint", "spotless")
internal val lambda5: @Composable () -> Unit = {}

@Suppress("ktlint", "spotless")
internal val lambda6: @Composable () -> Unit = {}

@Suppress("ktlint", "spotless")
internal val lambda7: @Composable () -> Unit = {}

@Suppress("ktlint", "spotless")
internal val lambda8: @Composable () -> Unit = {
    val context = previewScreenContext()
    val target = LatLng(latitude = 48.13743, longitude = 11.57549)
    val current = LatLng(latitude = 0.0, longitude = 0.0)
    val onDismiss = remember { {} }
    val onChange: (Double, LatLng) -> Unit = { _, _ -> }

    CoordinatesRadiusDialog(
            context = context,
            radius = 35.2,
            location = target,
            lastLocation = current,
            indicators = null,
            onDismiss = onDismiss,
            onSet = onChange,
    )
}
