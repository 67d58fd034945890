/*
 * Builds the localized delete-confirmation question for a location by putting its name into the
 * delete_question_item string resource.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fenletix.logbook.feature.trips.R
import com.fenletix.logbook.feature.trips.model.LogEntryPositionFixLocation

@Composable
fun askToDeleteItemText(item: LogEntryPositionFixLocation): String =
    stringResource(R.string.delete_question_item, item.name)
