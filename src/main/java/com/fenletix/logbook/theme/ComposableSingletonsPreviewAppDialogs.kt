/*
 * Gathers twenty-three parameterless composable lambdas into one internal object, so code in this
 * module can reach each dialog preview through a fixed field. Twenty fields reuse the lambda1
 * value of a numbered holder object. The other three wrap a feature preview call directly. Each
 * field is assigned once, when the object is first accessed, so repeated reads return the same
 * lambda instance.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.billing.ui.MultipleSubscriptionsWarningComposeDialogPreview
import com.fenletix.logbook.feature.meteo.ui.MeteoParametersDialogPreview
import com.fenletix.logbook.feature.nmea.ui.NmeaServerDialogPreview

object `ComposableSingletons$PreviewAppDialogsKt` {
    /**
     * Field numbers do not follow holder numbers: lambda_2 reads holder 12 and lambda_10 reads
     * holder 2. Check the holder named on each line rather than assuming a pattern.
     */
    internal val lambda_1: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs1.lambda1
    internal val lambda_2: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs12.lambda1
    internal val lambda_3: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs17.lambda1
    internal val lambda_4: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs18.lambda1
    internal val lambda_5: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs19.lambda1
    internal val lambda_6: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs20.lambda1
    internal val lambda_7: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs21.lambda1
    internal val lambda_8: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs22.lambda1
    internal val lambda_9: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs23.lambda1
    internal val lambda_10: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs2.lambda1
    internal val lambda_11: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs3.lambda1
    internal val lambda_12: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs4.lambda1
    internal val lambda_13: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs5.lambda1
    internal val lambda_14: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs6.lambda1
    /**
     * Unlike the holder-backed fields, lambdas 15 through 17 call the meteo, billing and NMEA
     * dialog previews themselves. Each preview runs only when its lambda is invoked inside
     * composition, not when the field is assigned.
     */
    internal val lambda_15: @Composable () -> Unit = {
        MeteoParametersDialogPreview()
    }

    internal val lambda_16: @Composable () -> Unit = {
        MultipleSubscriptionsWarningComposeDialogPreview()
    }

    internal val lambda_17: @Composable () -> Unit = {
        NmeaServerDialogPreview()
    }

    internal val lambda_18: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs10.lambda1
    internal val lambda_19: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs11.lambda1
    internal val lambda_20: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs13.lambda1
    internal val lambda_21: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs14.lambda1
    internal val lambda_22: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs15.lambda1
    internal val lambda_23: @Composable () -> Unit = ComposableSingletonsPreviewAppDialogs16.lambda1
}
