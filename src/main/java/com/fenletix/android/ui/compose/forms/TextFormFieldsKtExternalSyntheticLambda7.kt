/*
 * Holds fourteen captured values and, when invoked with a Composer and an Int, passes them all
 * with those two arguments to a TextFormFieldsKt function and returns its result.
 */
package com.fenletix.android.ui.compose.forms

import androidx.compose.runtime.Composer
import kotlin.reflect.KMutableProperty0

class TextFormFieldsKtExternalSyntheticLambda7(
    val `f$0`: FormContent,
    val `f$1`: Int?,
    val `f$2`: KMutableProperty0<*>,
    val `f$3`: String,
    val `f$4`: Int,
    val `f$5`: Int,
    val `f$6`: Boolean,
    val `f$7`: Int,
    val `f$8`: Int,
    val `f$9`: Function1<*, *>,
    val `f$10`: Function1<*, *>,
    val `f$11`: Int,
    val `f$12`: Int,
    val `f$13`: Int
) : Function2<Any?, Any?, Any?> {
    
    /**
     * p1 must be a non-null Int and p0 a Composer or null, or the casts throw before the call is
     * made.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        return TextFormFieldsKt.`$r8$lambda$m6U2CC_XBAuXdAsJlQTgdWtsQts`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$7`, this.`f$8`, this.`f$9`, this.`f$10`, this.`f$11`, this.`f$12`, this.`f$13`, p0 as Composer?, p1 as Int)
    }
}
