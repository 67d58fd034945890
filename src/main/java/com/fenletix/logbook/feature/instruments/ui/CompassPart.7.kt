package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.fenletix.android.feature.instruments.data.Instrument
import com.fenletix.logbook.feature.instruments.ui.context.CompassPartContext
import com.fenletix.logbook.feature.instruments.ui.context.CompassPartContextImpl
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartContext

// Arranges the four instrument cells (top, bottom, left, right) around the compass centre.
@Composable
private fun Instruments(
    context: ScreenPartContext,
    topInstrument: Instrument?,
    bottomInstrument: Instrument?,
    leftInstrument: Instrument?,
    rightInstrument: Instrument?,
) =
    Column(modifier = Modifier.fillMaxSize()) {
        // Column weights sum to 2 × 0.0896 + 3 × 0.3333 ≈ 1.179, so each of the three rows takes
        // about 28.3% of the height and each outer margin about 7.6%.
        val weightUnit = 1f / 3f
        val weightMargin = 0.08958333f
        val weightEmpty = 0.42916667f
        // Top
        Spacer(modifier = Modifier.weight(weight = weightMargin))
        // Bottom alignment pushes the top cell down toward the compass centre. The bottom row
        // mirrors this with Top alignment.
        Row(
            modifier = Modifier
                .weight(weight = weightUnit)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // The leading and trailing spacers have equal weight, so the top cell is centred. It
            // takes 0.5 / (0.429 + 0.5 + 0.429) ≈ 36.8% of the row width.
            Spacer(modifier = Modifier.weight(weight = weightEmpty))
            // With aspect ratio 2, the cell's height is half its width, whatever the row height.
            Column(
                modifier = Modifier
                    .weight(weight = 0.5f)
                    .testTag(tag = "COMPASS_INSTRUMENT_TOP")
                    .aspectRatio(ratio = 2f)
            ) {
                // A null instrument leaves this column empty but still sized, so the other cells
                // do not move.
                topInstrument?.let { instrument ->
                    InstrumentCell(
                        context = CompassPartContextImpl(
                            parentContext = context,
                            position = CompassPartContext.Position.TOP
                        ),
                        instrument = instrument,
                        false,
                        0.95f
                    )
                }
            }
            Spacer(modifier = Modifier.weight(weight = weightEmpty))
        }
        // Left
        Row(
            modifier = Modifier
                .weight(weight = weightUnit)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.spacedBy(space = 300.dp * weightMargin),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The left and right cells each get 0.5 / 1.179 ≈ 42.4% of the width that remains
            // after the gaps.
            Spacer(modifier = Modifier.weight(weight = weightMargin))
            Column(
                modifier = Modifier
                    .weight(weight = 0.5f)
                    .testTag(tag = "COMPASS_INSTRUMENT_LEFT")
                    .aspectRatio(ratio = 2f)
            ) {
                leftInstrument?.let { instrument ->
                    InstrumentCell(
                        context = CompassPartContextImpl(
                            parentContext = context,
                            position = CompassPartContext.Position.LEFT
                        ),
                        instrument = instrument,
                        false,
                        0.95f
                    )
                }
            }
            // Right
            Column(
                modifier = Modifier
                    .weight(weight = 0.5f)
                    .testTag(tag = "COMPASS_INSTRUMENT_RIGHT")
                    .aspectRatio(ratio = 2f)
            ) {
                rightInstrument?.let { instrument ->
                    InstrumentCell(
                        context = CompassPartContextImpl(
                            parentContext = context,
                            position = CompassPartContext.Position.RIGHT
                        ),
                        instrument = instrument,
                        false,
                        0.95f
                    )
                }
            }
            // This trailing margin matches the leading one, so the left and right cells stay
            // symmetric about the centre.
            Spacer(modifier = Modifier.weight(weightMargin))
        }
        // Bottom
        Row(
            modifier = Modifier
                .weight(weight = weightUnit)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This uses the same weights as the top row, so the bottom cell has the same width as
            // the top cell and sits directly below it.
            Spacer(modifier = Modifier.weight(weight = weightEmpty))
            Column(
                modifier = Modifier
                    .weight(weight = 0.5f)
                    .testTag(tag = "COMPASS_INSTRUMENT_BOTTOM")
                    .aspectRatio(ratio = 2f)
            ) {
                bottomInstrument?.let { instrument ->
                    InstrumentCell(
                        context = CompassPartContextImpl(
                            parentContext = context,
                            position = CompassPartContext.Position.BOTTOM
                        ),
                        instrument = instrument,
                        false,
                        0.95f
                    )
                }
            }
            Spacer(modifier = Modifier.weight(weight = weightEmpty))
        }
        // This closing margin matches the opening one, keeping the middle row vertically centred
        // in the column.
        Spacer(modifier = Modifier.weight(weight = weightMargin))
    }
