/*
 * Holds reusable composable lambdas for the meteo parameters dialog. Three are RowScope bodies
 * that draw nothing. Two wrap the dialog preview functions. The last two call
 * MeteoParametersDialog directly with one sample Meteo source, a default Meteo(), MeteoModel.Wind
 * and five no-op callbacks. Those two differ only in whether every MeteoModel entry or an empty
 * list is offered.
 */
package com.fenletix.logbook.feature.meteo.ui

import androidx.compose.foundation.layout.RowScope
import com.fenletix.logbook.feature.meteo.model.MeteoModel
import com.fenletix.logbook.feature.meteo.realm.Meteo

/**
 * As a Kotlin object, its vals are created once on first access and then shared, so every caller
 * gets the same lambda instance rather than a new one each time.
 */
internal object ComposableSingletons {
    object MeteoParametersDialogLambdas {
        /**
         * The RowScope receiver is ignored and the body is empty, so any slot given this lambda
         * emits no UI; lambda_2 and lambda_3 repeat this pattern with different integer keys.
         */
        internal val lambda_1: @androidx.compose.runtime.Composable RowScope.() -> Unit = androidx.compose.runtime.internal.composableLambdaInstance(
                1109810738,
                false,
                @androidx.compose.runtime.Composable { _: RowScope -> }
        ) as @androidx.compose.runtime.Composable RowScope.() -> Unit

        internal val lambda_2: @androidx.compose.runtime.Composable RowScope.() -> Unit = androidx.compose.runtime.internal.composableLambdaInstance(
                1259283931,
                false,
                @androidx.compose.runtime.Composable { _: RowScope -> }
        ) as @androidx.compose.runtime.Composable RowScope.() -> Unit

        internal val lambda_3: @androidx.compose.runtime.Composable RowScope.() -> Unit = androidx.compose.runtime.internal.composableLambdaInstance(
                600217850,
                false,
                @androidx.compose.runtime.Composable { _: RowScope -> }
        ) as @androidx.compose.runtime.Composable RowScope.() -> Unit

        /**
         * Wraps MeteoParametersDialogPreview with composableLambdaInstance, and the cast exposes
         * the result as a plain composable function type with no receiver.
         */
        internal val lambda_4: @androidx.compose.runtime.Composable () -> Unit = androidx.compose.runtime.internal.composableLambdaInstance(
                1254305296,
                false,
                @androidx.compose.runtime.Composable { MeteoParametersDialogPreview() }
        ) as @androidx.compose.runtime.Composable () -> Unit

        /**
         * Does the same as lambda_4, but for the empty-dialog preview function.
         */
        internal val lambda_5: @androidx.compose.runtime.Composable () -> Unit = androidx.compose.runtime.internal.composableLambdaInstance(
                -1330011153,
                false,
                @androidx.compose.runtime.Composable { MeteoParametersEmptyDialogPreview() }
        ) as @androidx.compose.runtime.Composable () -> Unit

        // Dialog with one sample source and all meteo models offered
        internal val lambda_6: @androidx.compose.runtime.Composable () -> Unit = {
            MeteoParametersDialog(
                    listOf(Meteo(null, io.realm.kotlin.types.RealmUUID.random(), "Example A", null, 3.0, "DWD", null, 120, null, 6400, false, false, 5,
                            10, null, null, null, null, "feature, tiles, downloadable, idle", true)),
                    MeteoModel.entries,
                    Meteo(),
                    MeteoModel.Wind,
                    {},
                    {},
                    {},
                    {},
                    {}
            )
        }

        // Dialog with one sample source and no meteo models offered
        internal val lambda_7: @androidx.compose.runtime.Composable () -> Unit = {
            MeteoParametersDialog(
                    listOf(Meteo(null, io.realm.kotlin.types.RealmUUID.random(), "Example A", null, 3.0, "DWD", null, 120, null, 6400, false, false, 5,
                            10, null, null, null, null, "feature, tiles, downloadable, idle", true)),
                    emptyList(),
                    Meteo(),
                    MeteoModel.Wind,
                    {},
                    {},
                    {},
                    {},
                    {}
            )
        }
    }
}
