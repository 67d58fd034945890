/*
 * Keeps eleven composable lambdas, each built once through composableLambdaInstance around a
 * content block defined as a top-level value in this package, so callers read a field instead of
 * allocating a fresh lambda on every composition. Ten fields take a ColumnScope receiver plus the
 * Composer and Int arguments that the Compose runtime passes, and lambda11 takes only Composer and
 * Int. Field numbers do not follow block numbers, so check the third argument before changing a
 * field. The false argument creates each lambda untracked.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Memoized composable lambdas of the grid, created once and reused across recompositions.
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsGridPartKt {
    /**
     * The Function3 cast works because the object composableLambdaInstance returns implements the
     * function types of every arity up to the Compose limit, and the unchecked generic cast is
     * silenced by the annotation above.
     */
    internal var lambda1: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-230962028, false, ComposableSingletonsGridPartKt1) as Function3<ColumnScope, Composer, Int, Unit>
    internal var lambda2: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1650286059, false, ComposableSingletonsGridPartKt4) as Function3<ColumnScope, Composer, Int, Unit>
    internal var lambda3: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-348598797, false, ComposableSingletonsGridPartKt5) as Function3<ColumnScope, Composer, Int, Unit>
    internal var lambda4: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1767922828, false, ComposableSingletonsGridPartKt6) as Function3<ColumnScope, Composer, Int, Unit>
    /**
     * Wraps the block from ComposableSingletonsGridPartKt7, the bordered cell labelled Row 2 Col
     * 3.
     */
    internal var lambda5: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1107720437, false, ComposableSingletonsGridPartKt7) as Function3<ColumnScope, Composer, Int, Unit>
    /**
     * Wraps the block from ComposableSingletonsGridPartKt8, the Row 3 Col 1 cell.
     */
    internal var lambda6: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-466235566, false, ComposableSingletonsGridPartKt8) as Function3<ColumnScope, Composer, Int, Unit>
    /**
     * Wraps the block from ComposableSingletonsGridPartKt9, the Row 3 Col 2 cell.
     */
    internal var lambda7: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-1885559597, false, ComposableSingletonsGridPartKt9) as Function3<ColumnScope, Composer, Int, Unit>
    internal var lambda8: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(619325664, false, ComposableSingletonsGridPartKt10) as Function3<ColumnScope, Composer, Int, Unit>
    internal var lambda9: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-701509104, false, ComposableSingletonsGridPartKt11) as Function3<ColumnScope, Composer, Int, Unit>
    internal var lambda10: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(-2120833135, false, ComposableSingletonsGridPartKt2) as Function3<ColumnScope, Composer, Int, Unit>
    /**
     * Declared as Function2 with no ColumnScope receiver, so it can only be passed where plain
     * composable content is expected.
     */
    internal var lambda11: Function2<Composer, Int, Unit> = composableLambdaInstance(1659890888, false, ComposableSingletonsGridPartKt3) as Function2<Composer, Int, Unit>
}
