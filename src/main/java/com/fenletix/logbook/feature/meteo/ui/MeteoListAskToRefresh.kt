package com.fenletix.logbook.feature.meteo.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenletix.android.support.formatKI
import com.fenletix.logbook.feature.meteo.R

/**
 * The size is shortened with formatKI before it is put into the question.
 */
@Composable
internal fun meteoListAskToRefresh(size: Long): String {
	return stringResource(
		id = R.string.download_data_question,
		formatArgs = arrayOf(size.formatKI())
	)
}
