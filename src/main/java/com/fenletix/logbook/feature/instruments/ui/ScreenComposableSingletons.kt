/*
 * Holds seventeen shared composable lambdas for the instruments screen, each created once when the
 * object is first used so every reader gets the same instance. Each field wraps one ScreenLambda
 * object in composableLambdaInstance with a fixed integer group key and casts the result to a
 * plain function type so callers can invoke it directly. Fourteen take a ScreenPartScope receiver
 * and a Modifier, and three take a ScreenContext, a Pair of two Ints and a Modifier. All of them
 * end with the Composer and an Int change mask, which Compose passes in.
 */
package com.fenletix.logbook.feature.instruments.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.fenletix.android.ui.compose.main.ScreenContext
import com.fenletix.logbook.feature.instruments.ui.context.ScreenPartScope
import kotlin.Pair

/** Shared composable lambda instances of the instruments screen, each bound to its compose group key. */
internal object `ComposableSingletons$ScreenKt` {
    //@formatter:off
    internal var lambda_1: Function4<ScreenPartScope, Modifier, Composer, Int, Unit> = composableLambdaInstance(-1332841292, false, ScreenLambda1) as Function4<ScreenPartScope, Modifier, Composer, Int, Unit>

    /**
     * From here the field number and the wrapped object number differ: lambda_2 through lambda_9
     * wrap ScreenLambda10 through ScreenLambda17, so find a lambda's body by the object passed in,
     * not by the field name.
     */
    internal var lambda_2: Function4<ScreenPartScope, Modifier, Composer, Int, Unit> = composableLambdaInstance(-859322349, false, ScreenLambda10) as Function4<ScreenPartScope, Modifier, Composer, Int, Unit>

    /**
     * The false argument is the tracked flag of composableLambdaInstance; with it off, the
     * instance does not record the scopes that call it.
     */
    internal var lambda_3: Function4<ScreenPartScope, Modifier, Composer, Int, Unit> = composableLambdaInstance(238550416, false, ScreenLambda11) as Function4<ScreenPartScope, Modifier, Composer, Int, Unit>

    internal var lambda_4: Function4<ScreenPartScope, Modifier, Composer, Int, Unit> = composableLambdaInstance(-1045360751, false, ScreenLambda12) as Function4<ScreenPartScope, Modifier, Composer, Int, Unit>

    internal var lambda_5: Function4<ScreenPartScope, Modifier, Composer, Int, Unit> = composableLambdaInstance(561279334, false, ScreenLambda13) as Function4<ScreenPartScope, Modifier, Composer, Int, Unit>

    internal var lambda_6: Function4<ScreenPartScope, Modifier, Composer, Int, Unit> = composableLambdaInstance(1034798277, false, ScreenLambda14) as Function4<ScreenPartScope, Modifier, Composer, Int, Unit>

    internal var lambda_7: Function4<ScreenPartScope, Modifier, Composer, Int, Unit> = composableLambdaInstance(1536479268, false, ScreenLambda15) as Function4<ScreenPartScope, Modifier, Composer, Int, Unit>

    internal var lambda_8: Function4<ScreenPartScope, Modifier, Composer, Int, Unit> = composableLambdaInstance(1718212517, false, ScreenLambda16) as Function4<ScreenPartScope, Modifier, Composer, Int, Unit>

    internal var lambda_9: Function4<ScreenPartScope, Modifier, Composer, Int, Unit> = composableLambdaInstance(2042343006, false, ScreenLambda17) as Function4<ScreenPartScope, Modifier, Composer, Int, Unit>

    /**
     * lambda_10 through lambda_14 wrap ScreenLambda2 through ScreenLambda6, which continues the
     * shifted pairing.
     */
    internal var lambda_10: Function4<ScreenPartScope, Modifier, Composer, Int, Unit> = composableLambdaInstance(-913860867, false, ScreenLambda2) as Function4<ScreenPartScope, Modifier, Composer, Int, Unit>

    internal var lambda_11: Function4<ScreenPartScope, Modifier, Composer, Int, Unit> = composableLambdaInstance(645524244, false, ScreenLambda3) as Function4<ScreenPartScope, Modifier, Composer, Int, Unit>

    internal var lambda_12: Function4<ScreenPartScope, Modifier, Composer, Int, Unit> = composableLambdaInstance(1984287667, false, ScreenLambda4) as Function4<ScreenPartScope, Modifier, Composer, Int, Unit>

    internal var lambda_13: Function4<ScreenPartScope, Modifier, Composer, Int, Unit> = composableLambdaInstance(-1366913845, false, ScreenLambda5) as Function4<ScreenPartScope, Modifier, Composer, Int, Unit>

    internal var lambda_14: Function4<ScreenPartScope, Modifier, Composer, Int, Unit> = composableLambdaInstance(-28150422, false, ScreenLambda6) as Function4<ScreenPartScope, Modifier, Composer, Int, Unit>

    /**
     * The function type changes here to Function5: the ScreenContext comes first, then the Pair of
     * Ints, then the Modifier, before the Composer and the change mask.
     */
    internal var lambda_15: Function5<ScreenContext, Pair<Int, Int>, Modifier, Composer, Int, Unit> = composableLambdaInstance(-1201134982, false, ScreenLambda7) as Function5<ScreenContext, Pair<Int, Int>, Modifier, Composer, Int, Unit>

    internal var lambda_16: Function5<ScreenContext, Pair<Int, Int>, Modifier, Composer, Int, Unit> = composableLambdaInstance(650244450, false, ScreenLambda8) as Function5<ScreenContext, Pair<Int, Int>, Modifier, Composer, Int, Unit>

    /**
     * This last field wraps ScreenLambda9, so lambda_15 to lambda_17 cover ScreenLambda7 through
     * ScreenLambda9 and every ScreenLambda from 1 to 17 is used exactly once.
     */
    internal var lambda_17: Function5<ScreenContext, Pair<Int, Int>, Modifier, Composer, Int, Unit> = composableLambdaInstance(-1215350017, false, ScreenLambda9) as Function5<ScreenContext, Pair<Int, Int>, Modifier, Composer, Int, Unit>

}
