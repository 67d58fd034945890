/*
 * Draws a start-line overlay on a map from three state flows of the view model: a tinted
 * burned-area polygon, the start line with a dot at each end, and a pair of lay lines. Each
 * derived value is remembered against the state it reads, so it is rebuilt only when that state
 * changes. The layers get increasing z-indices from 510 to 513.
 */
package com.fenletix.logbook.feature.startline.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenletix.android.map.ui.Circle
import com.fenletix.android.map.ui.JointType
import com.fenletix.android.map.ui.MapContext
import com.fenletix.android.map.ui.Polygon
import com.fenletix.android.map.ui.Polyline
import com.fenletix.android.sensors.data.LatLng
import com.fenletix.logbook.feature.startline.Startline
import com.fenletix.logbook.feature.startline.StartlineResult
import kotlin.collections.listOfNotNull

@Composable
fun MapContext.StartlineMapMarkings(
    model: StartlineViewModel = hiltViewModel()
) {
    val startline by model.startline.collectAsState()
    val result by model.result.collectAsState()
    val burnedArea by model.burnedArea.collectAsState()

    // Fill color of the burned area depending on the remaining time to burn
    val burnColor by remember(result) {
        derivedStateOf {
            val timeToBurn = result.timeToBurn
            when {
                // A missing time to burn is drawn red, the same as an out-of-range time.
                timeToBurn == null -> {
                    Color(0x80FF0000)

                }

                // Positive values, and values below -60, stay red; -60 itself falls through to
                // yellow.
                timeToBurn > 0L || timeToBurn < -60L -> {
                    Color(0x80FF0000)
                }

                // Values from -60 up to -10 are yellow, for example -30; values from -10 up to 0
                // are green, for example -5.
                timeToBurn < -10L -> {
                    Color(0x80FFFF00)
                }

                else -> {
                    Color(0x8000FF00)
                }
            }
        }
    }
    burnedArea?.let {
        Polygon(
            points = it,
            fillColor = burnColor,
            strokeWidth = 0f,
            zIndex = 510f,
        )
    }

    val points by remember(startline) {
        derivedStateOf {
            // A line needs both ends; if either point is null the list is null and no line or dots
            // are drawn.
            listOfNotNull(startline.pointA, startline.pointB).takeIf { it.size == 2 }
        }
    }
    points?.let {
        Polyline(
            it,
            false,
            Color(0xFFCCCC00),
            false,
            JointType.DEFAULT,
            null,
            true,
            10f,
            511f,
        ) {}
    }
    points?.forEach {
        Circle(
            center = it,
            radius = 5.0,
            fillColor = Color(0xFFCCCC00),
            zIndex = 512f,
        )
    }

    val layLines by remember(startline, result) {
        derivedStateOf {
            // Lay lines appear only with both lay lines, both start points and a cog, and a set
            // ideal distance also requires a current distance.
            listOfNotNull(result.layLineA, result.layLineB).takeIf { it.size == 2 }
                .takeIf { startline.pointA != null && startline.pointB != null }
                .takeIf { startline.cog != null && (result.idealDistance == null || result.currentDistance != null) }
        }
    }
    layLines?.let {
        Polyline(
            points = it,
            strokeColor = Color(0xFF000000),
            strokeWidth = 5f,
            zIndex = 513f,
        )
    }
}
