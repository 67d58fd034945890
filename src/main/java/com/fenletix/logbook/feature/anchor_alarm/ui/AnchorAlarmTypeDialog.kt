/*
 * Creates a remembered selection dialog offering three anchor alarm types and returns the Boolean
 * state produced by rememberSelectDialog. The option labels come from string resources, and the
 * chosen index is dispatched in the same order to onRadius, onPolygon or onRemoteAnchor.
 */
package com.fenletix.logbook.feature.anchor_alarm.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fenletix.android.ui.compose.dialogs.rememberSelectDialog
import com.fenletix.logbook.feature.anchor_alarm.R

@Composable
fun rememberAnchorAlarmTypeDialog(
        onRadius: () -> Unit,
        onPolygon: () -> Unit,
        onRemoteAnchor: () -> Unit
): MutableState<Boolean> {
    val listState = listOf(stringResource(R.string.radius),
                           stringResource(R.string.polygon),
                           stringResource(R.string.anchor_remote))
            .let { stringList ->
                remember(onRadius, onPolygon, onRemoteAnchor) {
                    { index: Int, _: String ->
                        when (index) {
                            // Indices must follow the label order above: picking the second label
                            // gives index 1 and calls onPolygon, and any other index does nothing.
                            0 -> onRadius()
                            1 -> onPolygon()
                            2 -> onRemoteAnchor()
                            else -> Unit
                        }
                    }
                }.let { resultAction ->
                    rememberSelectDialog(title = { Text(stringResource(R.string.anchor_alarm_type)) },
                                         options = stringList,
                                         onSelect = resultAction)
                }
            }
    return listState
}
