/*
 * Picks one of two string resource ids by a Boolean, R.string.yes and R.string.no by default, and
 * can resolve it through a Context.
 */
package com.fenletix.android.support

import android.content.Context
import androidx.annotation.StringRes

fun Boolean.toString(context: Context, @StringRes trueId: Int = R.string.yes, @StringRes falseId: Int = R.string.no) =
		context.getString(toStringId(trueId, falseId))

fun Boolean.toStringId(@StringRes trueId: Int = R.string.yes, @StringRes falseId: Int = R.string.no)
		= if (this) trueId else falseId
