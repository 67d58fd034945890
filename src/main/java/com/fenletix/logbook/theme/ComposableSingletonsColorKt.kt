/*
 * Renders a list of colour swatches for the current Material colour scheme and the app's added
 * colours. Each swatch is a full-width row whose text is drawn in one colour over a background of
 * another. lambda_1 reads MaterialTheme.colorScheme once and passes bound property references, not
 * plain colours, into ColorSample. Each row can therefore print both property names and read their
 * colours. ColorFamilySample expands one ColorFamily into three such rows. The lambda must run
 * inside a composition, since the colours come from MaterialTheme.colorScheme.
 */
package com.fenletix.logbook.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.fenletix.android.ui.compose.theme.ColorFamily
import com.fenletix.android.ui.compose.theme.new
import com.fenletix.android.ui.compose.theme.none
import com.fenletix.android.ui.compose.theme.premium
import com.fenletix.android.ui.compose.theme.progress
import com.fenletix.android.ui.compose.theme.success
import com.fenletix.android.ui.compose.theme.warning

import kotlin.reflect.KProperty0

/**
 * lambda_1 is a val, so every caller gets the single lambda instance created when the object is
 * first used.
 */
@Suppress("MemberVisibilityCanBePrivate")
internal object ComposableSingletonsColorKt {
  /** Shows every color of the current scheme drawn on its background. */
  val lambda_1: @Composable () -> Unit = {
        val colorScheme: ColorScheme = MaterialTheme.colorScheme
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          // Accent colours such as secondary, tertiary and outline have no matching on-colour
          // here, so they are drawn as text over the page background.
          ColorSample(colorScheme::background, colorScheme::onBackground)
          ColorSample(colorScheme::secondary, colorScheme::background)
          ColorSample(colorScheme::primary, colorScheme::onPrimary)
          ColorSample(colorScheme::surface, colorScheme::onSurface)
          ColorSample(colorScheme::tertiary, colorScheme::background)
          ColorSample(colorScheme::surfaceVariant, colorScheme::onSurfaceVariant)
          ColorSample(colorScheme::outline, colorScheme::background)
          // Each of the six families adds three rows, 18 in all, each prefixed with the given
          // label.
          ColorFamilySample(colorScheme, "none", colorScheme.none)
          ColorFamilySample(colorScheme, "success", colorScheme.success)
          ColorFamilySample(colorScheme, "warning", colorScheme.warning)
          ColorFamilySample(colorScheme, "new", colorScheme.new)
          ColorFamilySample(colorScheme, "progress", colorScheme.progress)
          ColorFamilySample(colorScheme, "premium", colorScheme.premium)
          // These seven colours are drawn as text on an onPrimary band.
          ColorSample(colorScheme::aisUnknown, colorScheme::onPrimary)
          ColorSample(colorScheme::aisClassB, colorScheme::onPrimary)
          ColorSample(colorScheme::aisAtoNAid, colorScheme::onPrimary)
          ColorSample(colorScheme::aisAidToNavigation, colorScheme::onPrimary)
          ColorSample(colorScheme::aisSartAid, colorScheme::onPrimary)
          ColorSample(colorScheme::aisManOverboardAid, colorScheme::onPrimary)
          ColorSample(colorScheme::aisEmergencyAid, colorScheme::onPrimary)
          // These ten colours are drawn as text on an onSecondary band.
          ColorSample(colorScheme::thresholdRedWoodToGraphite, colorScheme::onSecondary)
          ColorSample(colorScheme::thresholdGraphiteToDarkGray, colorScheme::onSecondary)
          ColorSample(colorScheme::thresholdDarkGrayToSlateGray, colorScheme::onSecondary)
          ColorSample(colorScheme::thresholdSlateGrayToTeal, colorScheme::onSecondary)
          ColorSample(colorScheme::thresholdTealToBlue, colorScheme::onSecondary)
          ColorSample(colorScheme::thresholdBlueToCyan, colorScheme::onSecondary)
          ColorSample(colorScheme::thresholdCyanToGreen, colorScheme::onSecondary)
          ColorSample(colorScheme::thresholdGreenToAmber, colorScheme::onSecondary)
          ColorSample(colorScheme::thresholdAmberToOrange, colorScheme::onSecondary)
          ColorSample(colorScheme::thresholdOrangeToCrimson, colorScheme::onSecondary)
        }
      }
}

/**
 * A KProperty0 gives both the property's name and its current value, so one argument labels the
 * row and colours it. For example, label "success", family::color and colorScheme::surface give
 * the text "success color / surface".
 */
@Composable
private fun ColorSample(
    colorChooser: KProperty0<Color>,
    backgroundChooser: KProperty0<Color>,
    label: String? = null) {
    // fillMaxWidth makes the background band span the whole row, whatever the text length.
    Row(
        modifier = Modifier.fillMaxWidth().background(backgroundChooser.get()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The label is followed by a space only when one is given
        val prefix: String = label?.let { "$it " } ?: ""
        // The padding sits inside the background, so the band surrounds the text by 16 dp
        // horizontally and 8 dp vertically.
        Text(text = prefix + colorChooser.name + " / " + backgroundChooser.name,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = colorChooser.get())
    }
}

@Composable
private fun ColorFamilySample(
    colorScheme: ColorScheme,
    label: String,
    family: ColorFamily) {
    // The three rows pair the family's colour with surface, onColor with colour, and onContainer
    // with container.
    ColorSample(family::color, colorScheme::surface, label)
    ColorSample(family::onColor, family::color, label)
    ColorSample(family::onContainer, family::container, label)
}
