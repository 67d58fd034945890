/*
 * Holds two composable lambdas that together render WeatherForm inside a plain column form opened
 * on the preview screen context.
 */
package com.fenletix.logbook.feature.trips.ui

import androidx.compose.runtime.Composable
import com.fenletix.android.ui.compose.forms.ColumnFormContent
import com.fenletix.android.ui.compose.forms.PlainColumnForm
import com.fenletix.android.ui.compose.main.previewScreenContext

internal object ComposableSingletonsLogEntryFormWeatherKt {
    internal val lambda_1: @Composable ColumnFormContent.() -> Unit = {
        WeatherForm()
    }
    /**
     * Passes lambda_1 as the content, so WeatherForm runs with the ColumnFormContent receiver that
     * PlainColumnForm provides.
     */
    internal val lambda_2: @Composable () -> Unit = {
        previewScreenContext().PlainColumnForm(content = lambda_1)
    }
}
