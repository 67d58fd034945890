/*
 * Holds nine composable lambdas, each created once when the object is first used, so callers share
 * the same instances. Eight delegate to lambda1 of numbered holder objects, and the ninth calls
 * PassagePlannerGraphPreview directly.
 */
package com.fenletix.logbook.theme

import androidx.compose.runtime.Composable
import com.fenletix.logbook.feature.passage_planner.PassagePlannerGraphPreview

// Composable preview lambdas, held in a singleton so each is created only once.
object `ComposableSingletons$PreviewAppKt` {

    /**
     * This field and the next seven share one pattern: each wraps a lambda1 call on the holder
     * object matching its number.
     */
    internal val lambda_1: @Composable () -> Unit = { ComposableSingletonsPreviewAppKt1.lambda1() }

    internal val lambda_2: @Composable () -> Unit = { ComposableSingletonsPreviewAppKt2.lambda1() }

    internal val lambda_3: @Composable () -> Unit = { ComposableSingletonsPreviewAppKt3.lambda1() }

    internal val lambda_4: @Composable () -> Unit = { ComposableSingletonsPreviewAppKt4.lambda1() }

    internal val lambda_5: @Composable () -> Unit = { ComposableSingletonsPreviewAppKt5.lambda1() }

    internal val lambda_6: @Composable () -> Unit = { ComposableSingletonsPreviewAppKt6.lambda1() }

    internal val lambda_7: @Composable () -> Unit = { ComposableSingletonsPreviewAppKt7.lambda1() }

    /**
     * This is the last delegating field; lambda_9 skips any holder object.
     */
    internal val lambda_8: @Composable () -> Unit = { ComposableSingletonsPreviewAppKt8.lambda1() }

    // Lambda 9: PassagePlannerGraphPreview
    internal val lambda_9: @Composable () -> Unit = { PassagePlannerGraphPreview() }
}
