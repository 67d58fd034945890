/*
 * Exposes grid preview blocks as internal composable lambda values, each of which only calls one
 * GridPartLambda function. This lets them be passed wherever a ColumnScope content slot is
 * expected.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// The grid preview blocks that stand as GridPartLambda functions, under the names the singletons
// object wraps (Kt7 to Kt9 stand as values of their own).
internal val ComposableSingletonsGridPartKt1: @Composable ColumnScope.() -> Unit = { GridPartLambda1() }
internal val ComposableSingletonsGridPartKt4: @Composable ColumnScope.() -> Unit = { GridPartLambda2() }
internal val ComposableSingletonsGridPartKt5: @Composable ColumnScope.() -> Unit = { GridPartLambda3() }
internal val ComposableSingletonsGridPartKt6: @Composable ColumnScope.() -> Unit = { GridPartLambda4() }
internal val ComposableSingletonsGridPartKt10: @Composable ColumnScope.() -> Unit = { GridPartLambda8() }
internal val ComposableSingletonsGridPartKt11: @Composable ColumnScope.() -> Unit = { GridPartLambda9() }
/**
 * The suffix numbers do not track the function numbers: Kt2 calls GridPartLambda10.
 */
internal val ComposableSingletonsGridPartKt2: @Composable ColumnScope.() -> Unit = { GridPartLambda10() }
/**
 * This block has no ColumnScope receiver, so it fits a plain composable slot instead.
 */
internal val ComposableSingletonsGridPartKt3: @Composable () -> Unit = { GridPartLambda11() }
