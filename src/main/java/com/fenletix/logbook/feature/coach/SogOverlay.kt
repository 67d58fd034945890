/*
 * Draws an instrument cell and, while the coach is enabled, a speaker icon over its top-left
 * corner. Taps on the cell toggle the coach when the coach feature is available, or open a demo
 * dialog otherwise. Both view models' flows are collected as Compose state, so the overlay
 * recomposes when either changes.
 */
package com.fenletix.logbook.feature.coach

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.billing.Feature
import com.fenletix.logbook.feature.billing.ui.FeatureViewModel
import com.fenletix.logbook.feature.billing.ui.rememberDemoDialog
import com.fenletix.logbook.feature.instruments.ui.InstrumentCell

/**
 * The feature model is scoped to the hosting activity, so the cast requires LocalContext to be a
 * ComponentActivity; selected controls the cell label and weight becomes its alpha.
 */
@Composable
fun ScreenContext.SogOverlay(
    instrument: Instrument,
    selected: Boolean,
    weight: Float,
    model: FeatureViewModel = hiltViewModel(LocalContext.current as ComponentActivity),
    sogModel: SogOverlayViewModel = hiltViewModel()
) {
    val features by model.availableFeatures.collectAsState()
    // Keyed on features, so the contains check is redone only when the available feature set
    // changes.
    val hasCoach by remember(features) { derivedStateOf { features.contains(Feature.COACH) } }
    val enabled by sogModel.isCoachEnabled.collectAsState()
    // The tap handler requests the dialog by setting showDemo.value to true.
    val showDemo = rememberDemoDialog(true, sogModel::toggle)
    Box(contentAlignment = Alignment.TopStart) {
        if (enabled) {
            // zIndex 1f keeps the icon drawn above InstrumentCell, which comes later in the Box
            // and would otherwise cover it.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.VolumeUp,
                contentDescription = stringResource(R.string.showcase_coach_sog),
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .zIndex(1f)
                    .padding(4.dp)
            )
        }
        InstrumentCell(
            instrument = instrument,
            showLabel = selected,
            descriptionId = R.string.showcase_coach_sog,
            alpha = weight,
            onClick = {
                // Without the coach feature the demo dialog is shown instead of toggling
                if (hasCoach) {
                    sogModel.toggle()
                } else {
                    showDemo.value = true
                }
            }
        )
    }
}
